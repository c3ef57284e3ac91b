/*
 * Wraps a Selenium RC DefaultSelenium client so that each overridden command is echoed to two
 * project loggers. Every override first hands its arguments unchanged to the matching superclass
 * method. It then builds a text label from the command name and arguments and passes it to
 * logInfo, which prefixes "Executing: " and writes the same line to JustLogger and then to
 * Logging. Query methods keep the superclass result in a local and return it untouched after
 * logging. The class adds no fields, so all session state stays in the superclass.
 */
package com.Dorvelia.customized;

import com.Dorvelia.demo.testautomation.Common.Logging;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;
import com.thoughtworks.selenium.CommandProcessor;
import com.thoughtworks.selenium.DefaultSelenium;

/**
 * Can be used wherever a DefaultSelenium is expected, because every override keeps the superclass
 * signature and returns exactly the value the superclass produced.
 */
public class xDefaultSelenium extends DefaultSelenium {

	/**
	 * Passes the four connection settings straight to the superclass. Nothing is logged during
	 * construction, so the first log line appears only once a command such as start has run.
	 */
	public xDefaultSelenium(String serverHost, int serverPort,String browserStartCommand, String browserURL) {
		super(serverHost, serverPort, browserStartCommand, browserURL);
	}

	/**
	 * Lets a caller supply its own CommandProcessor. The logging overrides still apply because
	 * they run above whatever processor the superclass forwards commands to.
	 */
	public xDefaultSelenium(CommandProcessor processor) {
		super(processor);
	}
	
	/**
	 * Single sink for every override: the same "Executing: " + message text goes to JustLogger
	 * first and Logging second, so an exception from the first logger would keep the second from
	 * receiving the line. Example: message "click [id=ok]" becomes "Executing: click [id=ok]" in
	 * both.
	 */
	private void logInfo(String message){
		JustLogger.logInfo("Executing: "+ message);
    	Logging.write("Executing: "+ message);
	}
	
	/**
	 * This pattern is shared by every two-argument command. The superclass call runs before
	 * logging, so a command that throws leaves no log line, and a logged line marks a command that
	 * returned. Arguments are joined with ":" inside brackets without escaping, and a null
	 * argument prints as "null".
	 */
	public void addCustomRequestHeader(String key, String value) {
		super.addCustomRequestHeader(key, value);
		logInfo("CustomRequestHeader ["+key+":"+value+"]");
	}

	public void addLocationStrategy(String strategyName, String functionDefinition) {
		super.addLocationStrategy(strategyName, functionDefinition);
		logInfo("AddLocationStrategy ["+strategyName+":"+functionDefinition+"]");
	}

	public void addScript(String scriptContent, String scriptTagId) {
		super.addScript(scriptContent, scriptTagId);
		// The script content is logged in full, so a long script yields an equally long log line.
		logInfo("addScript ["+scriptContent+":"+scriptTagId+"]");
	}

	public void addSelection(String locator, String optionLocator) {
		super.addSelection(locator, optionLocator);
		logInfo("addSelection ["+locator+":"+optionLocator+"]");
	}

	public void allowNativeXpath(String allow) {
		super.allowNativeXpath(allow);
		logInfo("allowNativeXpath ["+allow+"]");
	}

	/**
	 * Commands with no arguments log only their name, e.g. "Executing: altKeyDown", with no
	 * brackets.
	 */
	public void altKeyDown() {
		super.altKeyDown();
		logInfo("altKeyDown");
	}

	public void altKeyUp() {
		super.altKeyUp();
		logInfo("altKeyUp");
	}

	public void answerOnNextPrompt(String answer) {
		super.answerOnNextPrompt(answer);
		logInfo("answerOnNextPrompt ["+answer+"]");
	}

	public void assignId(String locator, String identifier) {
		super.assignId(locator, identifier);
		logInfo("assignId ["+locator+":"+identifier+"]");
	}

	public void attachFile(String fieldLocator, String fileLocator) {
		super.attachFile(fieldLocator, fileLocator);
		logInfo("attachFile ["+fieldLocator+":"+fileLocator+"]");
	}

	public void captureEntirePageScreenshot(String filename, String kwargs) {
		super.captureEntirePageScreenshot(filename, kwargs);
		logInfo("captureEntirePageScreenshot ["+filename+":"+kwargs+"]");
	}

	/**
	 * The result is read into a local before logging, so the returned string is exactly what the
	 * superclass gave. The log records only kwargs, not the returned text.
	 */
	public String captureEntirePageScreenshotToString(String kwargs) {
		String result = super.captureEntirePageScreenshotToString(kwargs);
		logInfo("captureEntirePageScreenshotToString ["+kwargs+"]");
		return result;
	}

	/**
	 * Uses the same capture-then-log order. The captured traffic is returned to the caller but is
	 * not written to the log.
	 */
	public String captureNetworkTraffic(String type) {
		String result = super.captureNetworkTraffic(type);
		logInfo("captureNetworkTraffic ["+type+"]");
		return result;
	}

	public void captureScreenshot(String filename) {
		super.captureScreenshot(filename);
		logInfo("captureScreenshot ["+filename+"]");
	}

	public String captureScreenshotToString() {
		String result = super.captureScreenshotToString();
		logInfo("captureScreenshotToString");
		return result;
	}

	public void check(String locator) {
		super.check(locator);
		logInfo("check ["+locator+"]");
	}

	public void chooseCancelOnNextConfirmation() {
		super.chooseCancelOnNextConfirmation();
		logInfo("chooseCancelOnNextConfirmation");
	}

	public void chooseOkOnNextConfirmation() {
		super.chooseOkOnNextConfirmation();
		logInfo("chooseOkOnNextConfirmation");
	}

	/**
	 * Single-argument form: click("id=ok") logs "Executing: click [id=ok]", and an empty locator
	 * logs "click []".
	 */
	public void click(String locator) {
		super.click(locator);
		logInfo("click ["+locator+"]");
	}

	/**
	 * The coordinate string is appended verbatim, so clickAt("id=map", "10,20") logs "clickAt
	 * [id=map:10,20]". A locator that itself contains ":", such as "css=a:hover", makes the split
	 * point inside the brackets ambiguous when reading the log.
	 */
	public void clickAt(String locator, String coordString) {
		super.clickAt(locator, coordString);
		logInfo("clickAt ["+locator+":"+coordString+"]");
	}

	/**
	 * Logged after super.close returns, so the line appears only if the close call did not throw.
	 */
	public void close() {
		super.close();
		logInfo("close");
	}

	public void contextMenu(String locator) {
		super.contextMenu(locator);
		logInfo("contextMenu ["+locator+"]");
	}

	public void contextMenuAt(String locator, String coordString) {
		super.contextMenuAt(locator, coordString);
		logInfo("contextMenuAt ["+locator+":"+coordString+"]");
	}

	public void controlKeyDown() {
		super.controlKeyDown();
		logInfo("controlKeyDown");
	}

	public void controlKeyUp() {
		super.controlKeyUp();
		logInfo("controlKeyUp");
	}

	public void createCookie(String nameValuePair, String optionsString) {
		super.createCookie(nameValuePair, optionsString);
		logInfo("createCookie ["+nameValuePair+":"+optionsString+"]");
	}

	public void deleteAllVisibleCookies() {
		super.deleteAllVisibleCookies();
		logInfo("deleteAllVisibleCookies");
	}

	public void deleteCookie(String name, String optionsString) {
		super.deleteCookie(name, optionsString);
		logInfo("deleteCookie ["+name+":"+optionsString+"]");
	}

	public void deselectPopUp() {
		super.deselectPopUp();
		logInfo("deselectPopUp");
	}

	public void doubleClick(String locator) {
		super.doubleClick(locator);
		logInfo("doubleClick ["+locator+"]");
	}

	public void doubleClickAt(String locator, String coordString) {
		super.doubleClickAt(locator, coordString);
		logInfo("doubleClickAt ["+locator+":"+coordString+"]");
	}

	public void dragAndDrop(String locator, String movementsString) {
		super.dragAndDrop(locator, movementsString);
		logInfo("dragAndDrop ["+locator+":"+movementsString+"]");
	}

	public void dragAndDropToObject(String locatorOfObjectToBeDragged, String locatorOfDragDestinationObject) {
		super.dragAndDropToObject(locatorOfObjectToBeDragged, locatorOfDragDestinationObject);
		logInfo("dragAndDropToObject ["+locatorOfObjectToBeDragged+":"+locatorOfDragDestinationObject+"]");
	}

	public void dragdrop(String locator, String movementsString) {
		super.dragdrop(locator, movementsString);
		logInfo("dragdrop ["+locator+":"+movementsString+"]");
	}

	public void fireEvent(String locator, String eventName) {
		super.fireEvent(locator, eventName);
		logInfo("fireEvent ["+locator+":"+eventName+"]");
	}

	public void focus(String locator) {
		super.focus(locator);
		logInfo("focus ["+locator+"]");
	}

	/**
	 * This is the return-value pattern used by every getter and is* check. The superclass value is
	 * held in result, the call is logged, then result is returned, so logging never alters or
	 * replaces the value. If the superclass throws, neither the log line nor a return happens.
	 */
	public String getAlert() {
		String result = super.getAlert();
		logInfo("getAlert");
		return result;
	}

	/**
	 * The array is returned as the same reference the superclass produced. The log shows only the
	 * method name, not the array contents.
	 */
	public String[] getAllButtons() {
		String[] result = super.getAllButtons();
		logInfo("getAllButtons");
		return result;
	}

	public String[] getAllFields() {
		String[] result = super.getAllFields();
		logInfo("getAllFields");
		return result;
	}

	public String[] getAllLinks() {
		String[] result = super.getAllLinks();
		logInfo("getAllLinks");
		return result;
	}

	public String[] getAllWindowIds() {
		String[] result = super.getAllWindowIds();
		logInfo("getAllWindowIds");
		return result;
	}

	public String[] getAllWindowNames() {
		String[] result = super.getAllWindowNames();
		logInfo("getAllWindowNames");
		return result;
	}

	public String[] getAllWindowTitles() {
		String[] result = super.getAllWindowTitles();
		logInfo("getAllWindowTitles");
		return result;
	}

	public String getAttribute(String attributeLocator) {
		String result = super.getAttribute(attributeLocator);
		logInfo("getAttribute ["+attributeLocator+"]");
		return result;
	}

	public String[] getAttributeFromAllWindows(String attributeName) {
		String[] result = super.getAttributeFromAllWindows(attributeName);
		logInfo("getAttributeFromAllWindows ["+attributeName+"]");
		return result;
	}

	public String getBodyText() {
		String result = super.getBodyText();
		logInfo("getBodyText");
		return result;
	}

	public String getConfirmation() {
		String result = super.getConfirmation();
		logInfo("getConfirmation");
		return result;
	}

	public String getCookie() {
		String result = super.getCookie();
		logInfo("getCookie");
		return result;
	}

	public String getCookieByName(String name) {
		String result = super.getCookieByName(name);
		logInfo("getCookieByName ["+name+"]");
		return result;
	}

	/**
	 * Number-returning queries follow the same order. The count itself is not logged, only the CSS
	 * expression passed in.
	 */
	public Number getCssCount(String css) {
		Number result = super.getCssCount(css);
		logInfo("getCssCount ["+css+"]");
		return result;
	}

	public Number getCursorPosition(String locator) {
		Number result = super.getCursorPosition(locator);
		logInfo("getCursorPosition ["+locator+"]");
		return result;
	}

	public Number getElementHeight(String locator) {
		Number result = super.getElementHeight(locator);
		logInfo("getElementHeight ["+locator+"]");
		return result;
	}

	public Number getElementIndex(String locator) {
		Number result = super.getElementIndex(locator);
		logInfo("getElementIndex ["+locator+"]");
		return result;
	}

	public Number getElementPositionLeft(String locator) {
		Number result = super.getElementPositionLeft(locator);
		logInfo("getElementPositionLeft ["+locator+"]");
		return result;
	}

	public Number getElementPositionTop(String locator) {
		Number result = super.getElementPositionTop(locator);
		logInfo("getElementPositionTop ["+locator+"]");
		return result;
	}

	public Number getElementWidth(String locator) {
		Number result = super.getElementWidth(locator);
		logInfo("getElementWidth ["+locator+"]");
		return result;
	}

	/**
	 * The script text is logged after evaluation, not the evaluated result, so getEval("1+1") logs
	 * "getEval [1+1]" whatever value comes back.
	 */
	public String getEval(String script) {
		String result = super.getEval(script);
		logInfo("getEval ["+script+"]");
		return result;
	}

	public String getExpression(String expression) {
		String result = super.getExpression(expression);
		logInfo("getExpression ["+expression+"]");
		return result;
	}

	public String getHtmlSource() {
		String result = super.getHtmlSource();
		logInfo("getHtmlSource");
		return result;
	}

	public String getLocation() {
		String result = super.getLocation();
		logInfo("getLocation");
		return result;
	}

	public String getLog() {
		String result = super.getLog();
		logInfo("getLog");
		return result;
	}

	public Number getMouseSpeed() {
		Number result = super.getMouseSpeed();
		logInfo("getMouseSpeed");
		return result;
	}

	public String getPrompt() {
		String result = super.getPrompt();
		logInfo("getPrompt");
		return result;
	}

	public String[] getSelectOptions(String selectLocator) {
		String[] result = super.getSelectOptions(selectLocator);
		logInfo("getSelectOptions ["+selectLocator+"]");
		return result;
	}

	public String getSelectedId(String selectLocator) {
		String result = super.getSelectedId(selectLocator);
		logInfo("getSelectedId ["+selectLocator+"]");
		return result;
	}

	public String[] getSelectedIds(String selectLocator) {
		String[] result = super.getSelectedIds(selectLocator);
		logInfo("getSelectedIds ["+selectLocator+"]");
		return result;
	}

	public String getSelectedIndex(String selectLocator) {
		String result = super.getSelectedIndex(selectLocator);
		logInfo("getSelectedIndex ["+selectLocator+"]");
		return result;
	}

	public String[] getSelectedIndexes(String selectLocator) {
		String[] result = super.getSelectedIndexes(selectLocator);
		logInfo("getSelectedIndexes ["+selectLocator+"]");
		return result;
	}

	public String getSelectedLabel(String selectLocator) {
		String result = super.getSelectedLabel(selectLocator);
		logInfo("getSelectedLabel ["+selectLocator+"]");
		return result;
	}

	public String[] getSelectedLabels(String selectLocator) {
		String[] result = super.getSelectedLabels(selectLocator);
		logInfo("getSelectedLabels ["+selectLocator+"]");
		return result;
	}

	public String getSelectedValue(String selectLocator) {
		String result = super.getSelectedValue(selectLocator);
		logInfo("getSelectedValue ["+selectLocator+"]");
		return result;
	}

	public String[] getSelectedValues(String selectLocator) {
		String[] result = super.getSelectedValues(selectLocator);
		logInfo("getSelectedValues ["+selectLocator+"]");
		return result;
	}

	public String getSpeed() {
		String result = super.getSpeed();
		logInfo("getSpeed");
		return result;
	}

	public String getTable(String tableCellAddress) {
		String result = super.getTable(tableCellAddress);
		logInfo("getTable ["+tableCellAddress+"]");
		return result;
	}

	public String getText(String locator) {
		String result = super.getText(locator);
		logInfo("getText ["+locator+"]");
		return result;
	}

	public String getTitle() {
		String result = super.getTitle();
		logInfo("getTitle");
		return result;
	}

	public String getValue(String locator) {
		String result = super.getValue(locator);
		logInfo("getValue ["+locator+"]");
		return result;
	}

	/**
	 * The boolean result comes from the superclass. The log line lists both arguments in order,
	 * e.g. "getWhetherThisFrameMatchFrameExpression [a:b]" for arguments "a" and "b".
	 */
	public boolean getWhetherThisFrameMatchFrameExpression(String currentFrameString, String target) {
		boolean result = super.getWhetherThisFrameMatchFrameExpression(currentFrameString, target);
		logInfo("getWhetherThisFrameMatchFrameExpression ["+currentFrameString+":"+target+"]");
		return result;
	}

	public boolean getWhetherThisWindowMatchWindowExpression(String currentWindowString, String target) {
		boolean result = super.getWhetherThisWindowMatchWindowExpression(currentWindowString, target);
		logInfo("getWhetherThisWindowMatchWindowExpression ["+currentWindowString+":"+target+"]");
		return result;
	}

	public Number getXpathCount(String xpath) {
		Number result = super.getXpathCount(xpath);
		logInfo("getXpathCount ["+xpath+"]");
		return result;
	}

	public void goBack() {
		super.goBack();
		logInfo("goBack");
	}

	public void highlight(String locator) {
		super.highlight(locator);
		logInfo("highlight ["+locator+"]");
	}

	public void ignoreAttributesWithoutValue(String ignore) {
		super.ignoreAttributesWithoutValue(ignore);
		logInfo("ignoreAttributesWithoutValue ["+ignore+"]");
	}

	/**
	 * For is* checks the boolean answer is not written, so a log line shows that the check ran,
	 * not whether it passed.
	 */
	public boolean isAlertPresent() {
		boolean result = super.isAlertPresent();
		logInfo("isAlertPresent");
		return result;
	}

	public boolean isChecked(String locator) {
		boolean result = super.isChecked(locator);
		logInfo("isChecked ["+locator+"]");
		return result;
	}

	public boolean isConfirmationPresent() {
		boolean result = super.isConfirmationPresent();
		logInfo("isConfirmationPresent");
		return result;
	}

	public boolean isCookiePresent(String name) {
		boolean result = super.isCookiePresent(name);
		logInfo("isCookiePresent ["+name+"]");
		return result;
	}

	public boolean isEditable(String locator) {
		boolean result = super.isEditable(locator);
		logInfo("isEditable ["+locator+"]");
		return result;
	}

	public boolean isElementPresent(String locator) {
		boolean result = super.isElementPresent(locator);
		logInfo("isElementPresent ["+locator+"]");
		return result;
	}

	public boolean isOrdered(String locator1, String locator2) {
		boolean result = super.isOrdered(locator1, locator2);
		logInfo("isOrdered ["+locator1+":"+locator2+"]");
		return result;
	}

	public boolean isPromptPresent() {
		boolean result = super.isPromptPresent();
		logInfo("isPromptPresent");
		return result;
	}

	public boolean isSomethingSelected(String selectLocator) {
		boolean result = super.isSomethingSelected(selectLocator);
		logInfo("isSomethingSelected ["+selectLocator+"]");
		return result;
	}

	public boolean isTextPresent(String pattern) {
		boolean result = super.isTextPresent(pattern);
		logInfo("isTextPresent ["+pattern+"]");
		return result;
	}

	public boolean isVisible(String locator) {
		boolean result = super.isVisible(locator);
		logInfo("isVisible ["+locator+"]");
		return result;
	}

	/**
	 * Key commands log the locator, then the key sequence, so keyDown("id=q", "a") logs "keyDown
	 * [id=q:a]".
	 */
	public void keyDown(String locator, String keySequence) {
		super.keyDown(locator, keySequence);
		logInfo("keyDown ["+locator+":"+keySequence+"]");
	}

	/**
	 * Native variants take only the keycode string, which is logged exactly as given.
	 */
	public void keyDownNative(String keycode) {
		super.keyDownNative(keycode);
		logInfo("keyDownNative ["+keycode+"]");
	}

	public void keyPress(String locator, String keySequence) {
		super.keyPress(locator, keySequence);
		logInfo("keyPress ["+locator+":"+keySequence+"]");
	}

	public void keyPressNative(String keycode) {
		super.keyPressNative(keycode);
		logInfo("keyPressNative ["+keycode+"]");
	}

	public void keyUp(String locator, String keySequence) {
		super.keyUp(locator, keySequence);
		logInfo("keyUp ["+locator+":"+keySequence+"]");
	}

	public void keyUpNative(String keycode) {
		super.keyUpNative(keycode);
		logInfo("keyUpNative ["+keycode+"]");
	}

	public void metaKeyDown() {
		super.metaKeyDown();
		logInfo("metaKeyDown");
	}

	public void metaKeyUp() {
		super.metaKeyUp();
		logInfo("metaKeyUp");
	}

	public void mouseDown(String locator) {
		super.mouseDown(locator);
		logInfo("mouseDown ["+locator+"]");
	}

	public void mouseDownAt(String locator, String coordString) {
		super.mouseDownAt(locator, coordString);
		logInfo("mouseDownAt ["+locator+":"+coordString+"]");
	}

	public void mouseDownRight(String locator) {
		super.mouseDownRight(locator);
		logInfo("mouseDownRight ["+locator+"]");
	}

	public void mouseDownRightAt(String locator, String coordString) {
		super.mouseDownRightAt(locator, coordString);
		logInfo("mouseDownRightAt ["+locator+":"+coordString+"]");
	}

	public void mouseMove(String locator) {
		super.mouseMove(locator);
		logInfo("mouseMove ["+locator+"]");
	}

	public void mouseMoveAt(String locator, String coordString) {
		super.mouseMoveAt(locator, coordString);
		logInfo("mouseMoveAt ["+locator+":"+coordString+"]");
	}

	public void mouseOut(String locator) {
		super.mouseOut(locator);
		logInfo("mouseOut ["+locator+"]");
	}

	public void mouseOver(String locator) {
		super.mouseOver(locator);
		logInfo("mouseOver ["+locator+"]");
	}

	public void mouseUp(String locator) {
		super.mouseUp(locator);
		logInfo("mouseUp ["+locator+"]");
	}

	public void mouseUpAt(String locator, String coordString) {
		super.mouseUpAt(locator, coordString);
		logInfo("mouseUpAt ["+locator+":"+coordString+"]");
	}

	public void mouseUpRight(String locator) {
		super.mouseUpRight(locator);
		logInfo("mouseUpRight ["+locator+"]");
	}

	public void mouseUpRightAt(String locator, String coordString) {
		super.mouseUpRightAt(locator, coordString);
		logInfo("mouseUpRightAt ["+locator+":"+coordString+"]");
	}

	/**
	 * The two open overloads use separate log formats. open(url) logs "open [url]", while
	 * open(url, flag) adds ":" and the flag, so the log shows which overload ran.
	 */
	public void open(String url) {
		super.open(url);
		logInfo("open ["+url+"]");
	}

	public void open(String url, String ignoreResponseCode) {
		super.open(url, ignoreResponseCode);
		logInfo("open ["+url+":"+ignoreResponseCode+"]");
	}

	public void openWindow(String url, String windowId) {
		super.openWindow(url, windowId);
		logInfo("openWindow ["+url+":"+windowId+"]");
	}

	public void refresh() {
		super.refresh();
		logInfo("refresh");
	}

	public void removeAllSelections(String locator) {
		super.removeAllSelections(locator);
		logInfo("removeAllSelections ["+locator+"]");
	}

	public void removeScript(String scriptTagId) {
		super.removeScript(scriptTagId);
		logInfo("removeScript ["+scriptTagId+"]");
	}

	public void removeSelection(String locator, String optionLocator) {
		super.removeSelection(locator, optionLocator);
		logInfo("removeSelection ["+locator+":"+optionLocator+"]");
	}

	public String retrieveLastRemoteControlLogs() {
		String result = super.retrieveLastRemoteControlLogs();
		logInfo("retrieveLastRemoteControlLogs");
		return result;
	}

	/**
	 * kwargs is logged as one raw string after the rollup completes.
	 */
	public void rollup(String rollupName, String kwargs) {
		super.rollup(rollupName, kwargs);
		logInfo("rollup ["+rollupName+":"+kwargs+"]");
	}

	public void runScript(String script) {
		super.runScript(script);
		logInfo("runScript ["+script+"]");
	}

	public void select(String selectLocator, String optionLocator) {
		super.select(selectLocator, optionLocator);
		logInfo("select ["+selectLocator+":"+optionLocator+"]");
	}

	public void selectFrame(String locator) {
		super.selectFrame(locator);
		logInfo("selectFrame ["+locator+"]");
	}

	public void selectPopUp(String windowID) {
		super.selectPopUp(windowID);
		logInfo("selectPopUp ["+windowID+"]");
	}

	public void selectWindow(String windowID) {
		super.selectWindow(windowID);
		logInfo("selectWindow ["+windowID+"]");
	}

	public void setBrowserLogLevel(String logLevel) {
		super.setBrowserLogLevel(logLevel);
		logInfo("setBrowserLogLevel ["+logLevel+"]");
	}

	public void setContext(String context) {
		super.setContext(context);
		logInfo("setContext ["+context+"]");
	}

	public void setCursorPosition(String locator, String position) {
		super.setCursorPosition(locator, position);
		logInfo("setCursorPosition ["+locator+":"+position+"]");
	}

	public void setExtensionJs(String extensionJs) {
		super.setExtensionJs(extensionJs);
		logInfo("setExtensionJs ["+extensionJs+"]");
	}

	public void setMouseSpeed(String pixels) {
		super.setMouseSpeed(pixels);
		logInfo("setMouseSpeed ["+pixels+"]");
	}

	/**
	 * The speed value is logged exactly as the caller passed it as text. No numeric parsing
	 * happens in this class.
	 */
	public void setSpeed(String value) {
		super.setSpeed(value);
		logInfo("setSpeed ["+value+"]");
	}

	/**
	 * Logged after the superclass accepts the timeout. If the superclass throws on the value, no
	 * line is written.
	 */
	public void setTimeout(String timeout) {
		super.setTimeout(timeout);
		logInfo("setTimeout ["+timeout+"]");
	}

	public void shiftKeyDown() {
		super.shiftKeyDown();
		logInfo("shiftKeyDown");
	}

	public void shiftKeyUp() {
		super.shiftKeyUp();
		logInfo("shiftKeyUp");
	}

	public void showContextualBanner() {
		super.showContextualBanner();
		logInfo("showContextualBanner");
	}

	public void showContextualBanner(String className, String methodName) {
		super.showContextualBanner(className, methodName);
		logInfo("showContextualBanner ["+className+":"+methodName+"]");
	}

	/**
	 * The log line is written after the server shutdown call returns, so it appears only when that
	 * call did not throw.
	 */
	public void shutDownSeleniumServer() {
		super.shutDownSeleniumServer();
		logInfo("shutDownSeleniumServer");
	}

	/**
	 * There are three start overloads. The no-argument one logs "start", the String form puts the
	 * options string in brackets, and the Object form below converts its argument with toString.
	 */
	public void start() {
		super.start();
		logInfo("start");
	}

	public void start(String optionsString) {
		super.start(optionsString);
		logInfo("start ["+optionsString+"]");
	}

	/**
	 * toString is called explicitly on optionsObject, so a null argument raises
	 * NullPointerException at the logging step after super.start has already run. The String
	 * overloads behave differently, because string concatenation turns null into "null".
	 */
	public void start(Object optionsObject) {
		super.start(optionsObject);
		logInfo("start ["+optionsObject.toString()+"]");
	}

	/**
	 * stop is logged after the superclass finishes it, so the order of lines in the log mirrors
	 * the order in which commands completed.
	 */
	public void stop() {
		super.stop();
		logInfo("stop");
	}

	public void submit(String formLocator) {
		super.submit(formLocator);
		logInfo("submit ["+formLocator+"]");
	}

	/**
	 * The typed value appears in full: type("id=q", "hello") logs "Executing: type [id=q:hello]".
	 */
	public void type(String locator, String value) {
		super.type(locator, value);
		logInfo("type ["+locator+":"+value+"]");
	}

	public void typeKeys(String locator, String value) {
		super.typeKeys(locator, value);
		logInfo("typeKeys ["+locator+":"+value+"]");
	}

	public void uncheck(String locator) {
		super.uncheck(locator);
		logInfo("uncheck ["+locator+"]");
	}

	public void useXpathLibrary(String libraryName) {
		super.useXpathLibrary(libraryName);
		logInfo("useXpathLibrary ["+libraryName+"]");
	}

	/**
	 * Wait commands block inside the superclass until they return, so the log line is written only
	 * after the wait ends. A wait that ends by throwing leaves no line.
	 */
	public void waitForCondition(String script, String timeout) {
		super.waitForCondition(script, timeout);
		logInfo("waitForCondition ["+script+":"+timeout+"]");
	}

	public void waitForFrameToLoad(String frameAddress, String timeout) {
		super.waitForFrameToLoad(frameAddress, timeout);
		logInfo("waitForFrameToLoad ["+frameAddress+":"+timeout+"]");
	}

	/**
	 * The timeout string is logged as given, e.g. "waitForPageToLoad [30000]".
	 */
	public void waitForPageToLoad(String timeout) {
		super.waitForPageToLoad(timeout);
		logInfo("waitForPageToLoad ["+timeout+"]");
	}

	public void waitForPopUp(String windowID, String timeout) {
		super.waitForPopUp(windowID, timeout);
		logInfo("waitForPopUp ["+windowID+":"+timeout+"]");
	}

	public void windowFocus() {
		super.windowFocus();
		logInfo("windowFocus");
	}

	/**
	 * Like the other no-argument commands, it logs only its name, and only after the superclass
	 * call has returned.
	 */
	public void windowMaximize() {
		super.windowMaximize();
		logInfo("windowMaximize");
	}
		
}
