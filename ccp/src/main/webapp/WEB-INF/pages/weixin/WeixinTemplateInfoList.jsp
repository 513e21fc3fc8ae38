<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>微信模版一览</title></head>
<body>
<h1>微信模版一览</h1>
<form action="/weixin/WeixinTemplateInfoList.do" method="get">
	商店 <select name="storeId">
		<option value="">全部</option>
		<c:forEach items="${StoreInfoList}" var="store">
		<option value="${store.storeId}" ${store.storeId == param.storeId ? 'selected' : ''}><c:out value="${store.storeName}"/></option>
		</c:forEach>
	</select>
	属性键1 <input name="propertyKey1" value="<c:out value='${param.propertyKey1}'/>">
	状态 <select name="status"><option value="1">有效</option><option value="0" ${param.status == '0' ? 'selected' : ''}>无效</option></select>
	<button>搜索</button> <a href="/weixin/WeixinTemplateInfoManage.do">新增</a>
</form>
<table border="1">
	<tr><th>ID</th><th>商店</th><th>渠道ID</th><th>属性类型</th><th>属性键1</th><th>属性值1</th><th>状态</th><th>备注</th><th>操作</th></tr>
	<c:forEach items="${PropertyConfigList}" var="row">
	<tr>
		<td>${row.propertyId}</td>
		<td><c:forEach items="${StoreInfoList}" var="store"><c:if test="${store.storeId == row.storeId}"><c:out value="${store.storeName}"/></c:if></c:forEach></td>
		<td>${row.channelId}</td>
		<td>${row.propertyType}</td>
		<td><c:out value="${row.propertyKey1}"/></td>
		<td><c:out value="${row.propertyValue1}"/></td>
		<td>${row.status == 1 ? '有效' : '无效'}</td>
		<td><c:out value="${row.memo}"/></td>
		<td><a href="/weixin/WeixinTemplateInfoManage.do?propertyId=${row.propertyId}">编辑</a></td>
	</tr>
	</c:forEach>
</table>
<form action="/weixin/WeixinTemplateInfoList.do" method="get">
	<c:forEach items="${CondList}" var="cond"><input type="hidden" name="${cond[0]}" value="<c:out value='${cond[1]}'/>"></c:forEach>
	<input type="hidden" name="pageSize" value="${PageResult.pageSize}">
	共 ${PageResult.totalRecordNum} 条，第 ${PageResult.pageNum} / ${PageResult.totalPageNum} 页
	<c:if test="${PageResult.pageNum > 1}"><button name="pageNum" value="${PageResult.pageNum - 1}">上一页</button></c:if>
	<c:if test="${PageResult.pageNum < PageResult.totalPageNum}"><button name="pageNum" value="${PageResult.pageNum + 1}">下一页</button></c:if>
</form>
</body>
</html>
