<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns the summary XML that LogHelper.writeReport writes into the HTML report -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>

	<xsl:template match="/SeleniumTest">
		<html>
			<head>
				<title>Test Automation Report</title>
				<style>
					body { font-family: sans-serif; }
					table { border-collapse: collapse; margin-bottom: 1em; }
					th, td { border: 1px solid #999999; padding: 4px; text-align: left; }
					.pass { color: green; } .fail { color: red; }
				</style>
			</head>
			<body>
				<xsl:apply-templates select="TestSuites/TestSuite"/>
			</body>
		</html>
	</xsl:template>

	<xsl:template match="TestSuite">
		<h1><xsl:value-of select="TestSuiteName"/></h1>
		<p>Environment: <xsl:value-of select="Environment"/>,
			execution: <xsl:value-of select="ExecutionType"/>,
			started: <xsl:value-of select="TestDateTime"/></p>
		<p>Test cases: <xsl:value-of select="count(.//TestCase)"/>,
			passed: <span class="pass"><xsl:value-of select="count(.//TestCase[TestCaseStatus='true'])"/></span>,
			failed: <span class="fail"><xsl:value-of select="count(.//TestCase[TestCaseStatus='false'])"/></span></p>
		<xsl:apply-templates select="TestGroups/TestGroup"/>
	</xsl:template>

	<xsl:template match="TestGroup">
		<h2><xsl:value-of select="TestGroupName"/></h2>
		<xsl:apply-templates select="TestCases/TestCase"/>
	</xsl:template>

	<xsl:template match="TestCase">
		<h3>
			<xsl:value-of select="TestCaseId"/> - <xsl:value-of select="TestCaseName"/>:
			<xsl:call-template name="status"><xsl:with-param name="value" select="TestCaseStatus"/></xsl:call-template>
		</h3>
		<p><xsl:value-of select="TestCaseDescription"/>
			<xsl:if test="normalize-space(Browser)"> (<xsl:value-of select="Browser"/>)</xsl:if>
			<xsl:if test="normalize-space(ParentURL)"> on <a href="{ParentURL}"><xsl:value-of select="ParentURL"/></a></xsl:if>
			<xsl:if test="normalize-space(VideoURL)"> <a href="{VideoURL}">video</a></xsl:if></p>
		<table>
			<tr><th>Step</th><th>Description</th><th>Expected</th><th>Actual</th><th>Result</th><th>Screenshot</th></tr>
			<xsl:for-each select="TestSteps/TestStep">
				<tr>
					<td><xsl:value-of select="StepNumber"/></td>
					<td><xsl:value-of select="Description"/></td>
					<td><xsl:value-of select="ExceptedData"/></td>
					<td><xsl:value-of select="ActualData"/></td>
					<td><xsl:call-template name="status"><xsl:with-param name="value" select="Result"/></xsl:call-template></td>
					<td><xsl:if test="normalize-space(ImagePath)"><a href="{ImagePath}"><img src="{ImagePath}" alt="{ImageName}" width="200"/></a></xsl:if></td>
				</tr>
			</xsl:for-each>
		</table>
	</xsl:template>

	<xsl:template name="status">
		<xsl:param name="value"/>
		<xsl:choose>
			<xsl:when test="$value='true'"><span class="pass">PASS</span></xsl:when>
			<xsl:otherwise><span class="fail">FAIL</span></xsl:otherwise>
		</xsl:choose>
	</xsl:template>
</xsl:stylesheet>
