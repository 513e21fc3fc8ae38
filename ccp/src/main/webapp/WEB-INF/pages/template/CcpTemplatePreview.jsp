<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息模板预览</title></head>
<body>
<h1>消息模板预览：<c:out value="${templateInfoBean.templateName}"/></h1>
<form action="/template/CcpTemplatePreview.do" method="post">
	<input type="hidden" name="templateId" value="${templateInfoBean.templateId}">
	<table>
		<tr><th>模板内容</th><td><textarea name="templateContent" rows="8" cols="60"><c:out value="${templateInfoBean.templateContent}"/></textarea></td></tr>
		<tr><th>参数(JSON)</th><td><textarea name="templateParameter" rows="4" cols="60" placeholder='{"name":"张三"}'></textarea></td></tr>
	</table>
	<button>预览</button> <a href="/template/CcpTemplateInfoList.do">返回一览</a>
</form>
</body>
</html>
