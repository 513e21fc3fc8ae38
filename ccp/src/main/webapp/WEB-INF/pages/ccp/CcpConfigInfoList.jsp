<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统配置一览</title></head>
<body>
<h1>系统配置一览</h1>
<form action="/ccp/CcpConfigInfoList.do" method="get">
	名称 <input name="configName" value="<c:out value='${param.configName}'/>">
	编码 <input name="configCode" value="<c:out value='${param.configCode}'/>">
	状态 <select name="status"><option value="1">有效</option><option value="0" ${param.status == '0' ? 'selected' : ''}>无效</option></select>
	<button>搜索</button> <a href="/ccp/CcpConfigInfoManage.do">新增</a>
</form>
<table border="1">
	<tr><th>ID</th><th>编码</th><th>名称</th><th>值</th><th>状态</th><th>备注</th><th>操作</th></tr>
	<c:forEach items="${ConfigInfoList}" var="row">
	<tr>
		<td>${row.configId}</td>
		<td><c:out value="${row.configCode}"/></td>
		<td><c:out value="${row.configName}"/></td>
		<td><c:out value="${row.configValue}"/></td>
		<td>${row.status == 1 ? '有效' : '无效'}</td>
		<td><c:out value="${row.memo}"/></td>
		<td><a href="/ccp/CcpConfigInfoManage.do?configId=${row.configId}">编辑</a></td>
	</tr>
	</c:forEach>
</table>
<form action="/ccp/CcpConfigInfoList.do" method="get">
	<c:forEach items="${CondList}" var="cond"><input type="hidden" name="${cond[0]}" value="<c:out value='${cond[1]}'/>"></c:forEach>
	<input type="hidden" name="pageSize" value="${PageResult.pageSize}">
	共 ${PageResult.totalRecordNum} 条，第 ${PageResult.pageNum} / ${PageResult.totalPageNum} 页
	<c:if test="${PageResult.pageNum > 1}"><button name="pageNum" value="${PageResult.pageNum - 1}">上一页</button></c:if>
	<c:if test="${PageResult.pageNum < PageResult.totalPageNum}"><button name="pageNum" value="${PageResult.pageNum + 1}">下一页</button></c:if>
</form>
</body>
</html>
