<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信Token刷新</title></head>
<body>
<h1>微信Token刷新</h1>
<form action="/weixin/TokenRefresh.do" method="post">
	商店 <select name="storeCode">
		<c:forEach items="${StoreInfoList}" var="store">
		<option value="<c:out value='${store.storeCode}'/>" ${store.storeCode == param.storeCode ? 'selected' : ''}><c:out value="${store.storeName}"/></option>
		</c:forEach>
	</select>
	<button>刷新Token</button>
</form>
</body>
</html>
