<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="bean" value="${ConfigInfoBean}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>系统配置管理</title></head>
<body>
<h1>系统配置${bean.configId > 0 ? '编辑' : '新增'}</h1>
<form action="/ccp/CcpConfigInfoManage.do" method="post">
	<input type="hidden" name="configId" value="${bean.configId}">
	<table>
		<tr><th>编码</th><td><input name="configCode" size="60" value="<c:out value='${bean.configCode}'/>"></td></tr>
		<tr><th>名称</th><td><input name="configName" size="60" value="<c:out value='${bean.configName}'/>"></td></tr>
		<tr><th>值</th><td><textarea name="configValue" rows="4" cols="60"><c:out value="${bean.configValue}"/></textarea></td></tr>
		<tr><th>状态</th><td><select name="status"><option value="1">有效</option><option value="0" ${bean.status == 0 ? 'selected' : ''}>无效</option></select></td></tr>
		<tr><th>备注</th><td><input name="memo" size="60" value="<c:out value='${bean.memo}'/>"></td></tr>
	</table>
	<button>保存</button> <a href="/ccp/CcpConfigInfoList.do">返回一览</a>
</form>
</body>
</html>
