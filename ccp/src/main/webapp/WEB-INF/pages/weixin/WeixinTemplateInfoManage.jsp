<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="bean" value="${CcpPropertyConfigBean}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信模版管理</title></head>
<body>
<h1>微信模版${bean.propertyId > 0 ? '编辑' : '新增'}</h1>
<form action="/weixin/WeixinTemplateInfoManage.do" method="post">
	<input type="hidden" name="propertyId" value="${bean.propertyId}">
	<table>
		<tr><th>商店</th><td><select name="storeId">
			<c:forEach items="${StoreInfoList}" var="store">
			<option value="${store.storeId}" ${store.storeId == bean.storeId ? 'selected' : ''}><c:out value="${store.storeName}"/></option>
			</c:forEach>
		</select></td></tr>
		<tr><th>渠道ID</th><td><input name="channelId" value="${bean.channelId}"></td></tr>
		<tr><th>属性类型</th><td><input name="propertyType" value="${bean.propertyType}"></td></tr>
		<tr><th>属性键1</th><td><input name="propertyKey1" size="60" value="<c:out value='${bean.propertyKey1}'/>"></td></tr>
		<tr><th>属性键2</th><td><input name="propertyKey2" size="60" value="<c:out value='${bean.propertyKey2}'/>"></td></tr>
		<tr><th>属性键3</th><td><input name="propertyKey3" size="60" value="<c:out value='${bean.propertyKey3}'/>"></td></tr>
		<tr><th>属性键4</th><td><input name="propertyKey4" size="60" value="<c:out value='${bean.propertyKey4}'/>"></td></tr>
		<tr><th>属性键5</th><td><input name="propertyKey5" size="60" value="<c:out value='${bean.propertyKey5}'/>"></td></tr>
		<tr><th>属性值1</th><td><input name="propertyValue1" size="60" value="<c:out value='${bean.propertyValue1}'/>"></td></tr>
		<tr><th>属性值2</th><td><input name="propertyValue2" size="60" value="<c:out value='${bean.propertyValue2}'/>"></td></tr>
		<tr><th>属性值3</th><td><input name="propertyValue3" size="60" value="<c:out value='${bean.propertyValue3}'/>"></td></tr>
		<tr><th>状态</th><td><select name="status"><option value="1">有效</option><option value="0" ${bean.status == 0 ? 'selected' : ''}>无效</option></select></td></tr>
		<tr><th>备注</th><td><input name="memo" size="60" value="<c:out value='${bean.memo}'/>"></td></tr>
	</table>
	<button>保存</button> <a href="/weixin/WeixinTemplateInfoList.do">返回一览</a>
</form>
</body>
</html>
