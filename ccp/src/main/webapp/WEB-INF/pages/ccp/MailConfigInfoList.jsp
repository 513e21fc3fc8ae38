<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="bean" value="${mailConfigInfoBean}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>邮件配置</title></head>
<body>
<h1>邮件配置</h1>
<form action="/ccp/MailConfigInfoList.do" method="get">
	商店 <select name="storeCode" onchange="this.form.submit()">
		<option value="">请选择</option>
		<c:forEach items="${storeInfoList}" var="store">
		<option value="<c:out value='${store.storeCode}'/>" ${store.storeCode == storeCode ? 'selected' : ''}><c:out value="${store.storeName}"/></option>
		</c:forEach>
	</select>
</form>
<c:if test="${not empty storeCode}">
<form action="/ccp/MailConfigInfoList.do" method="post">
	<input type="hidden" name="storeCode" value="<c:out value='${storeCode}'/>">
	<table>
		<tr><th>服务器</th><td><input name="mailHost" size="40" value="<c:out value='${bean.mailHost}'/>"></td></tr>
		<tr><th>端口</th><td><input name="mailPort" size="6" value="<c:out value='${bean.mailPort}'/>"></td></tr>
		<tr><th>用户名</th><td><input name="mailUser" size="40" value="<c:out value='${bean.mailUser}'/>"></td></tr>
		<tr><th>密码</th><td><input type="password" name="mailPassword" value="<c:out value='${bean.mailPassword}'/>"></td></tr>
		<tr><th>发件人</th><td><input name="mailFrom" size="40" value="<c:out value='${bean.mailFrom}'/>"></td></tr>
	</table>
	<button>保存</button>
</form>
</c:if>
</body>
</html>
