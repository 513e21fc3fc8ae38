<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>消息模板预览结果</title></head>
<body>
<h1>消息模板预览结果</h1>
<pre><c:out value="${content}"/></pre>
<a href="/template/CcpTemplatePreview.do?templateId=${templateInfoBean.templateId}">返回预览</a>
<a href="/template/CcpTemplateInfoList.do">返回一览</a>
</body>
</html>
