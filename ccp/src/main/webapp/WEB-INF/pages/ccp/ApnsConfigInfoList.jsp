<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Apns配置</title></head>
<body>
<h1>Apns配置</h1>
<form action="/ccp/ApnsConfigInfoList.do" method="get">
	商店 <select name="storeCode" onchange="this.form.submit()">
		<option value="">请选择</option>
		<c:forEach items="${storeInfoList}" var="store">
		<option value="<c:out value='${store.storeCode}'/>" ${store.storeCode == param.storeCode ? 'selected' : ''}><c:out value="${store.storeName}"/></option>
		</c:forEach>
	</select>
</form>
<c:if test="${not empty param.storeCode}">
<form action="/ccp/ApnsConfigInfoList.do" method="post">
	<input type="hidden" name="storeCode" value="<c:out value='${param.storeCode}'/>">
	<table>
		<tr><th>证书路径</th><td><input name="appStoreKeyPath" size="60" value="<c:out value='${apnsConfigInfoBean.appStoreKeyPath}'/>"></td></tr>
		<tr><th>证书密码</th><td><input type="password" name="appStorePassword" value="<c:out value='${apnsConfigInfoBean.appStorePassword}'/>"></td></tr>
	</table>
	<button>保存</button>
</form>
</c:if>
</body>
</html>
