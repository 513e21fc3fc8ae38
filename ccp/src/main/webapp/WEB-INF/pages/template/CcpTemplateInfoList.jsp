<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息模板一览</title></head>
<body>
<h1>消息模板一览</h1>
<form action="/template/CcpTemplateInfoList.do" method="get">
	名称 <input name="templateName" value="<c:out value='${param.templateName}'/>">
	类型 <select name="channelId"><option value="">全部</option><option value="1" ${param.channelId == '1' ? 'selected' : ''}>微信</option></select>
	应用 <select name="appId">
		<option value="">全部</option>
		<c:forEach items="${AppList}" var="app">
		<option value="${app.appId}" ${app.appId == param.appId ? 'selected' : ''}><c:out value="${app.appName}"/></option>
		</c:forEach>
	</select>
	分组 <select name="groupId">
		<option value="">全部</option>
		<c:forEach items="${GroupList}" var="group">
		<option value="${group.groupId}" ${group.groupId == param.groupId ? 'selected' : ''}><c:out value="${group.groupName}"/></option>
		</c:forEach>
	</select>
	状态 <select name="status"><option value="">全部</option><option value="1" ${param.status == '1' ? 'selected' : ''}>有效</option><option value="0" ${param.status == '0' ? 'selected' : ''}>无效</option></select>
	<button>搜索</button> <a href="/template/CcpTemplateInfoManage.do">新增</a>
</form>
<table border="1">
	<tr><th>ID</th><th>名称</th><th>编码</th><th>应用</th><th>类型</th><th>分组</th><th>状态</th><th>备注</th><th>操作</th></tr>
	<c:forEach items="${TemplateInfoList}" var="row">
	<tr>
		<td>${row.templateId}</td>
		<td><c:out value="${row.templateName}"/></td>
		<td><c:out value="${row.templateCode}"/></td>
		<td><c:out value="${AppMap[row.appId += '']}"/></td>
		<td>${row.channelId == 1 ? '微信' : row.channelId}</td>
		<td><c:out value="${GroupMap[row.groupId += '']}"/></td>
		<td>${row.status == 1 ? '有效' : '无效'}</td>
		<td><c:out value="${row.memo}"/></td>
		<td><a href="/template/CcpTemplateInfoManage.do?templateId=${row.templateId}">编辑</a>
			<a href="/template/CcpTemplatePreview.do?templateId=${row.templateId}">预览</a></td>
	</tr>
	</c:forEach>
</table>
<form action="/template/CcpTemplateInfoList.do" method="get">
	<c:forEach items="${CondList}" var="cond"><input type="hidden" name="${cond[0]}" value="<c:out value='${cond[1]}'/>"></c:forEach>
	<input type="hidden" name="pageSize" value="${PageResult.pageSize}">
	共 ${PageResult.totalRecordNum} 条，第 ${PageResult.pageNum} / ${PageResult.totalPageNum} 页
	<c:if test="${PageResult.pageNum > 1}"><button name="pageNum" value="${PageResult.pageNum - 1}">上一页</button></c:if>
	<c:if test="${PageResult.pageNum < PageResult.totalPageNum}"><button name="pageNum" value="${PageResult.pageNum + 1}">下一页</button></c:if>
</form>
</body>
</html>
