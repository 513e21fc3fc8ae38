<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="bean" value="${TemplateInfoBean}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息模板管理</title></head>
<body>
<h1>消息模板${bean.templateId > 0 ? '编辑' : '新增'}</h1>
<form action="/template/CcpTemplateInfoManage.do" method="post">
	<input type="hidden" name="templateId" value="${bean.templateId}">
	<table>
		<tr><th>名称</th><td><input name="templateName" size="60" value="<c:out value='${bean.templateName}'/>"></td></tr>
		<tr><th>编码</th><td><input name="templateCode" size="60" value="<c:out value='${bean.templateCode}'/>"></td></tr>
		<tr><th>应用</th><td><select name="appId">
			<c:forEach items="${AppList}" var="app">
			<option value="${app.appId}" ${app.appId == bean.appId ? 'selected' : ''}><c:out value="${app.appName}"/></option>
			</c:forEach>
		</select></td></tr>
		<tr><th>类型</th><td><select name="channelId"><option value="1">微信</option></select></td></tr>
		<tr><th>分组</th><td><select name="groupId">
			<c:forEach items="${GroupList}" var="group">
			<option value="${group.groupId}" ${group.groupId == bean.groupId ? 'selected' : ''}><c:out value="${group.groupName}"/></option>
			</c:forEach>
		</select></td></tr>
		<tr><th>内容</th><td><textarea name="templateContent" rows="8" cols="60"><c:out value="${bean.templateContent}"/></textarea></td></tr>
		<tr><th>状态</th><td><select name="status"><option value="1">有效</option><option value="0" ${bean.templateId > 0 && bean.status == 0 ? 'selected' : ''}>无效</option></select></td></tr>
		<tr><th>备注</th><td><input name="memo" size="60" value="<c:out value='${bean.memo}'/>"></td></tr>
	</table>
	<button>保存</button> <a href="/template/CcpTemplateInfoList.do">返回一览</a>
</form>
</body>
</html>
