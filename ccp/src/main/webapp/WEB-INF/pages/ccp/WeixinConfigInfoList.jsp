<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信配置</title></head>
<body>
<h1>微信配置</h1>
<form action="/ccp/WeixinConfigInfoList.do" method="get">
	商店 <select name="storeCode" onchange="this.form.submit()">
		<option value="">请选择</option>
		<c:forEach items="${storeInfoList}" var="store">
		<option value="<c:out value='${store.storeCode}'/>" ${store.storeCode == storeCode ? 'selected' : ''}><c:out value="${store.storeName}"/></option>
		</c:forEach>
	</select>
</form>
<c:if test="${not empty storeCode}">
<form action="/ccp/WeixinConfigInfoList.do" method="post">
	<input type="hidden" name="storeCode" value="<c:out value='${storeCode}'/>">
	<table>
		<tr><th>AppId</th><td><input name="appId" size="40" value="<c:out value='${weixinConfigBean.appId}'/>"></td></tr>
		<tr><th>AppSecret</th><td><input name="appSecret" size="40" value="<c:out value='${weixinConfigBean.appSecret}'/>"></td></tr>
	</table>
	<button>保存</button> 保存后刷新该商店的Token
</form>
</c:if>
</body>
</html>
