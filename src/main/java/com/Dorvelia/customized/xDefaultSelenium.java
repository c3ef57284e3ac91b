package com.Dorvelia.customized;

import com.Dorvelia.demo.testautomation.Common.ExecutionLogger;
import com.Dorvelia.demo.testautomation.Utilities.JustLogger;
import com.thoughtworks.selenium.CommandProcessor;
import com.thoughtworks.selenium.DefaultSelenium;

/**
 * Subclass of DefaultSelenium that hands each overridden command to the superclass unchanged and
 * then writes one "Executing: ..." line through logInfo. The superclass call always comes first,
 * so a command that throws is never logged, and the log lists only calls that returned normally.
 * Return values are never logged, only the command name and its arguments. Any DefaultSelenium
 * method not overridden here runs without a log line.
 */
public class xDefaultSelenium extends DefaultSelenium {

	public xDefaultSelenium(String serverHost, int serverPort,
			String browserStartCommand, String browserURL) {
		// Construction itself writes no log line; the arguments go to DefaultSelenium as given.
		super(serverHost, serverPort, browserStartCommand, browserURL);
	}

	public xDefaultSelenium(CommandProcessor processor) {
		// As with the other constructor, the processor is passed to DefaultSelenium as is and
		// nothing is logged.
		super(processor);
	}

	/**
	 * 
	 * @param log
	 *            To log details
	 */
	private void logInfo(String log) {
		// Writes the same text, prefixed with "Executing: ", first to JustLogger and then to
		// ExecutionLogger, so if the first call throws, the second log gets nothing. Every caller
		// runs this after its command has finished, despite the prefix. Callers build the text as
		// name [arg1:arg2], so clickAt("id=go", "10,20") is logged as "Executing: clickAt
		// [id=go:10,20]". An argument that itself contains ':' makes the line impossible to split
		// back into its arguments. A null argument is concatenated as the text "null" rather than
		// throwing.
		JustLogger.logInfo("Executing: " + log);
	    ExecutionLogger.writeLog("Executing: " + log);
	}

	/**
	 * Add a header to the custom request headers map.
	 */
	@Override
	public void addCustomRequestHeader(String key, String value) {
		// Both the key and the value are written to both logs as given.
		super.addCustomRequestHeader(key, value);
		logInfo("CustomRequestHeader [" + key + ":" + value + "]");
	}

	/**
	 * Defines a new function for Selenium to locate elements on the page.
	 */
	@Override
	public void addLocationStrategy(String strategyName,
			String functionDefinition) {
		super.addLocationStrategy(strategyName, functionDefinition);
		// functionDefinition is logged in full, so the line carries the whole JavaScript body,
		// newlines included.
		logInfo("AddLocationStrategy [" + strategyName + ":"
				+ functionDefinition + "]");
	}

	/**
	 * Adds a JavaScript script to be evaluated on every page visited.
	 */
	@Override
	public void addScript(String scriptContent, String scriptTagId) {
		super.addScript(scriptContent, scriptTagId);
		// scriptContent is logged in full, newlines included.
		logInfo("addScript [" + scriptContent + ":" + scriptTagId + "]");
	}

	/**
	 * Add a selection to the set of selected options in a multi-select element
	 * using an option locator.
	 * 
	 * @param locator
	 *            an element locator identifying a multi-select box
	 * @param optionLocator
	 *            an option locator (a label by default)
	 */
	@Override
	public void addSelection(String locator, String optionLocator) {
		super.addSelection(locator, optionLocator);
		logInfo("addSelection [" + locator + ":" + optionLocator + "]");
	}

	/**
	 * Specifies whether Selenium should use the native in-browser implementation of XPath
	 * (if any native version is available); if you pass "false" to this
	 * function, we will always use our pure-JavaScript xpath library. Using the
	 * pure-JS xpath library can improve the consistency of xpath element
	 * locator results between different browser vendors, but the pure-JS version
	 * is much slower than the native implementations.
	 * @param allow
	 *            "true" or "false"
	 */
	@Override
	public void allowNativeXpath(String allow) {
		super.allowNativeXpath(allow);
		logInfo("allowNativeXpath [" + allow + "]");
	}

	/**
	 * Press the alt key and hold it down until doAltUp() is called or a new page
	 * is loaded.
	 */
	@Override
	public void altKeyDown() {
		super.altKeyDown();
		logInfo("altKeyDown");
	}

	/**
	 * Release the alt key.
	 */
	@Override
	public void altKeyUp() {
		super.altKeyUp();
		logInfo("altKeyUp");
	}

	/**
	 * Instructs Selenium to return the specified answer string in response to
	 * the next JavaScript prompt [window.prompt()].
	 * 
	 * @param answer
	 *            the answer to give in response to the prompt
	 */
	@Override
	public void answerOnNextPrompt(String answer) {
		// Logged when the answer is registered, not when a prompt is later answered with it.
		super.answerOnNextPrompt(answer);
		logInfo("answerOnNextPrompt [" + answer + "]");
	}

	/**
	 * Temporarily sets the "id" attribute of the specified element, so you can
	 * locate it in the future using its ID rather than a slow/complicated XPath.
	 * This ID will disappear once the page is reloaded.
	 * 
	 * @param locator
	 *            an element locator pointing to an element
	 * @param identifier
	 *            a string to be used as the ID of the specified element
	 */
	@Override
	public void assignId(String locator, String identifier) {
		super.assignId(locator, identifier);
		logInfo("assignId [" + locator + ":" + identifier + "]");
	}

	/**
	 * Sets a file input (upload) field to the given file.
	 * 
	 * @param locator
	 *            an element locator
	 * @param filePath
	 *            a URL pointing to the specified file
	 * 
	 */
	@Override
	public void attachFile(String locator, String filePath) {
		super.attachFile(locator, filePath);
		// filePath is logged exactly as passed, without being resolved or checked.
		logInfo("attachFile [" + locator + ":" + filePath + "]");
	}

	/**
	 * Captures a PNG screenshot to the specified file.
	 * 
	 * @param filename
	 *            the absolute path to the file that will be created for screenshot.
	 *            For example: "C:\Temp\SeleneseScreenShot.png"
	 * @param kwargs
	 *            a kwargs string that modifies the way the screenshot is captured
	 */
	@Override
	public void captureEntirePageScreenshot(String filename, String kwargs) {
		super.captureEntirePageScreenshot(filename, kwargs);
		logInfo("captureEntirePageScreenshot [" + filename + ":" + kwargs
				+ "]");
	}

	/**
	 * Capture a PNG screenshot.
	 * 
	 * It then returns the file as a base 64 encoded string.
	 * 
	 * @param kwargs
	 *            a kwargs string that modifies the way the screenshot is captured
	 * 
	 */
	@Override
	public String captureEntirePageScreenshotToString(String kwargs) {
		// Only kwargs is logged; the base64 string from the superclass is returned unchanged and
		// kept out of the log.
		String ss = super.captureEntirePageScreenshotToString(kwargs);
		logInfo("captureEntirePageScreenshotToString [" + kwargs + "]");
		return ss;
	}

	/**
	 * Returns the network traffic seen by the browser, including headers,
	 * AJAX requests, status codes, and timings.
	 * 
	 * When this method is called, the traffic log is cleared, so the returned
	 * content is only
	 * the traffic seen since the last call.
	 * 
	 * @param type
	 *            the format of the returned traffic
	 * @return the captured network traffic
	 */
	@Override
	public String captureNetworkTraffic(String type) {
		// The superclass is called exactly once per call, so the traffic it clears is consumed
		// once per call. The logging step reads no traffic, and the returned text is not logged.
		String NetworkTraffic = super.captureNetworkTraffic(type);
		logInfo("captureNetworkTraffic [" + type + "]");
		return NetworkTraffic;
	}

	/**
	 * Captures a PNG screenshot to the specified file.
	 * 
	 * @param filename
	 *            the absolute path to the file that will be created for screenshot.
	 *            For example: "C:\Temp\SeleneseScreenShot.png"
	 * 
	 */
	@Override
	public void captureScreenshot(String filename) {
		super.captureScreenshot(filename);
		logInfo("captureScreenshot [" + filename + "]");
	}

	/**
	 * Capture a PNG screenshot.
	 * 
	 * It then returns the file as a base 64 encoded string.
	 * 
	 */
	@Override
	public String captureScreenshotToString() {
		// The base64 screenshot is returned but not logged; the log line holds only the command
		// name.
		String ScreenShot = super.captureScreenshotToString();
		logInfo("captureScreenshotToString");
		return ScreenShot;
	}

	/**
	 * Check a toggle-button (checkbox/radio)
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void check(String locator) {
		super.check(locator);
		logInfo("check [" + locator + "]");
	}

	/**
	 * Instructs Selenium to click Cancel for the next JavaScript confirmation.
	 * (window.confirm())
	 * 
	 * By default, the confirm function will return true.
	 * 
	 */
	@Override
	public void chooseCancelOnNextConfirmation() {
		// Logged when the choice is registered; the confirmation it affects may come much later.
		super.chooseCancelOnNextConfirmation();
		logInfo("chooseCancelOnNextConfirmation");
	}

	/**
	 * Undo the effect of calling chooseCancelOnNextConfirmation. Note that
	 * Selenium's
	 * overridden window.confirm() function will normally automatically return
	 * true, as if the user had manually clicked OK, so you shouldn't need to use
	 * this command unless for some reason you need to change your mind prior to
	 * the next confirmation. After any confirmation, Selenium resumes the default
	 * behavior of returning true
	 */
	@Override
	public void chooseOkOnNextConfirmation() {
		super.chooseOkOnNextConfirmation();
		logInfo("chooseOkOnNextConfirmation");
	}

	/**
	 * Clicks on a link, button, checkbox or radio button. If the click action
	 * causes a new page
	 * to load (like a link usually does), call waitForPageToLoad.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void click(String locator) {
		super.click(locator);
		logInfo("click [" + locator + "]");
	}

	/**
	 * Clicks on a link, button, checkbox or radio button at the given
	 * coordinates. If the click action causes a new page
	 * to load (like a link usually does), call waitForPageToLoad.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void clickAt(String locator, String coordString) {
		super.clickAt(locator, coordString);
		logInfo("clickAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * 
	 * Simulates the user clicking the "close" button in the titlebar of a popup
	 * window or tab.
	 * 
	 */
	@Override
	public void close() {
		super.close();
		logInfo("close");
	}

	/**
	 * Simulates opening the context menu for the specified element (as might
	 * happen if the "context menu" or "right click" button of the mouse were
	 * clicked).
	 */
	@Override
	public void contextMenu(String locator) {
		super.contextMenu(locator);
		logInfo("contextMenu [" + locator + "]");
	}

	/**
	 * Simulates opening the context menu for the specified element (as might
	 * happen if the "context menu" or "right click" button of the mouse were
	 * clicked).
	 */
	@Override
	public void contextMenuAt(String locator, String coordString) {
		super.contextMenuAt(locator, coordString);
		logInfo("contextMenuAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * 
	 * Press the control key and hold it down until doControlUp() is called or a
	 * new page is loaded.
	 */
	@Override
	public void controlKeyDown() {
		super.controlKeyDown();
		logInfo("controlKeyDown");
	}

	/**
	 * 
	 * Release the control key.
	 */
	@Override
	public void controlKeyUp() {
		super.controlKeyUp();
		logInfo("controlKeyUp");
	}

	/**
	 * 
	 * Create a new cookie whose path and domain are same with those of current
	 * page
	 * under test, unless you specified a path for this cookie explicitly.
	 */
	@Override
	public void createCookie(String nameValuePair, String optionsString) {
		super.createCookie(nameValuePair, optionsString);
		logInfo("createCookie [" + nameValuePair + ":" + optionsString + "]");
	}

	/**
	 * 
	 * Calls deleteCookie with recurse=true on all cookies visible to the current
	 * page.
	 * As noted on the documentation for deleteCookie, recurse=true can be much
	 * slower
	 * than simply deleting the cookies using a known domain/path.
	 */
	@Override
	public void deleteAllVisibleCookies() {
		super.deleteAllVisibleCookies();
		logInfo("deleteAllVisibleCookies");
	}

	/**
	 * Delete a named cookie with specified path and domain. Be careful; to delete
	 * a
	 * cookie, you need to delete it using the exact same path and domain that were
	 * used to create the cookie. If the path is wrong, or the domain is wrong,
	 * the
	 * cookie simply won't be deleted. Also note that specifying a domain that
	 * isn't a subset of the current domain will usually fail.
	 * 
	 * @param name
	 *            the name of the cookie to be deleted
	 * @param optionsString
	 *            options for the cookie. Currently supported options include 'path'
	 *            'domain'
	 *            and 'recurse.' The optionsString's format is "path=/path/,
	 *            domain=.foo.com, recurse=true". The order of options are
	 *            irrelevant, the
	 *            unit of the value of 'path' and 'domain' should be same as
	 *            getCookie().
	 */
	@Override
	public void deleteCookie(String name, String optionsString) {
		super.deleteCookie(name, optionsString);
		logInfo("deleteCookie [" + name + ":" + optionsString + "]");
	}

	/**
	 * Selects the main window again, so that commands no longer go to the
	 * selected popup window.
	 */
	@Override
	public void deselectPopUp() {
		super.deselectPopUp();
		logInfo("deselectPopUp");
	}

	/**
	 * Double clicks on a link, button, checkbox or radio button. If the double
	 * click action causes a new page
	 * to load (like a link usually does), call waitForPageToLoad.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void doubleClick(String locator) {
		super.doubleClick(locator);
		logInfo("doubleClick [" + locator + "]");
	}

	/**
	 * Doubleclicks on a link, button, checkbox or radio button. If the action
	 * causes a new page
	 * to load (like a link usually does), call waitForPageToLoad.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void doubleClickAt(String locator, String coordString) {
		super.doubleClickAt(locator, coordString);
		logInfo("doubleClickAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * Drags an element a certain distance and then drops it.
	 * 
	 * @param locator
	 *            an element locator
	 * @param movementsString
	 *            offset in pixels from the current location to which the element
	 *            should be moved,
	 *            e.g., "+70,-300"
	 */
	@Override
	public void dragAndDrop(String locator, String movementsString) {
		super.dragAndDrop(locator, movementsString);
		logInfo("dragAndDrop [" + locator + ":" + movementsString + "]");
	}

	/**
	 * Drags an element and drops it on another element
	 * 
	 * @param locatorOfObjectToBeDragged
	 *            an element to be dragged
	 * @param locatorOfDragDestinationObject
	 *            an element whose location (i.e., whose center-most pixel) will be
	 *            the point where locatorOfObjectToBeDragged is dropped
	 */
	@Override
	public void dragAndDropToObject(String locatorOfObjectToBeDragged,
			String locatorOfDragDestinationObject) {
		super.dragAndDropToObject(locatorOfObjectToBeDragged,
				locatorOfDragDestinationObject);
		logInfo("dragAndDropToObject [" + locatorOfObjectToBeDragged + ":"
				+ locatorOfDragDestinationObject + "]");
	}

	/**
	 * Drags an element a certain distance and then drops it
	 * 
	 * @param locator
	 *            an element locator
	 * @param movementsString
	 *            offset in pixels from the current location to which the element
	 *            should be moved,
	 *            e.g., "+70,-300"
	 */
	@Override
	public void dragdrop(String locator, String movementsString) {
		super.dragdrop(locator, movementsString);
		logInfo("dragdrop [" + locator + ":" + movementsString + "]");
	}

	/**
	 * Explicitly simulate an event, to trigger the corresponding "onevent"
	 * handler.
	 * 
	 * @param locator
	 *            an element locator
	 * @param eventName
	 *            the event name, e.g. "focus" or "blur"
	 */
	@Override
	public void fireEvent(String locator, String eventName) {
		super.fireEvent(locator, eventName);
		logInfo("fireEvent [" + locator + ":" + eventName + "]");
	}

	/**
	 * Move the focus to the specified element; for example, if the element is an
	 * input field, move the cursor to that field.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void focus(String locator) {
		super.focus(locator);
		logInfo("focus [" + locator + "]");
	}

	/**
	 * Retrieves the message of a JavaScript alert generated during the previous
	 * action, or fail if there were no alerts.
	 * 
	 * Getting an alert has the same effect as manually clicking OK. If an alert is
	 * generated but you do not
	 * consume it with getAlert, the next Selenium action will fail.
	 * 
	 * Under Selenium, JavaScript alerts will NOT pop up a visible alert dialog.
	 * 
	 * Selenium does NOT support JavaScript alerts that are generated in a page's
	 * onload() event handler. In this case a visible dialog WILL be generated and
	 * Selenium will hang until someone manually clicks OK.
	 * 
	 * @return the message of the most recent JavaScript alert
	 */
	@Override
	public String getAlert() {
		// The superclass call consumes the alert. Its message is returned to the caller but not
		// logged.
		String Alert = super.getAlert();
		logInfo("getAlert");
		return Alert;
	}

	/**
	 * Report all Button ids on the page
	 * 
	 * @return Array of all Button ids on the page
	 */
	@Override
	public String[] getAllButtons() {
		String[] buttons = super.getAllButtons();
		logInfo("getAllButtons");
		return buttons;
	}

	/**
	 * Report all field ids on the page
	 * 
	 * @return Array of all field ids on the page
	 */
	@Override
	public String[] getAllFields() {
		String[] AllFields = super.getAllFields();
		logInfo("getAllFields");
		return AllFields;
	}

	/**
	 * Report all Link ids on the page
	 * 
	 * @return Array of all Link ids on the page
	 */
	@Override
	public String[] getAllLinks() {
		String[] AllLinks = super.getAllLinks();
		logInfo("getAllLinks");
		return AllLinks;
	}

	/**
	 * Report all Window ids currently in use
	 * 
	 * @return Array of all Window ids currently in use
	 */
	@Override
	public String[] getAllWindowIds() {
		String[] AllWindowIds = super.getAllWindowIds();
		logInfo("getAllWindowIds");
		return AllWindowIds;
	}

	/**
	 * Report all Window pop Up names in use
	 * 
	 * @return Array of all Window pop up names in use
	 */
	@Override
	public String[] getAllWindowNames() {
		String[] AllWindowNames = super.getAllWindowNames();
		logInfo("getAllWindowNames");
		return AllWindowNames;
	}

	/**
	 * Report all window Titles in use
	 * 
	 * @return Array of all window Titles in use
	 */
	@Override
	public String[] getAllWindowTitles() {
		String[] AllWindowTitles = super.getAllWindowTitles();
		logInfo("getAllWindowTitles");
		return AllWindowTitles;
	}

	/**
	 * gets the value of an elements attribute
	 * 
	 * @param attributeLocator
	 *            an element locator followed by an @ sign and then the name of the
	 *            attribute, e.g.
	 *            "foo@bar"
	 * @return the value of the attribute
	 */
	@Override
	public String getAttribute(String attributeLocator) {
		String Attribute = super.getAttribute(attributeLocator);
		logInfo("getAttribute [" + attributeLocator + "]");
		return Attribute;
	}

	/**
	 * returns an array of all attribute values for an attribute name
	 * 
	 * @param attributeName
	 *            name of an attribute on the windows
	 * @return Array of all attribute values for an attribute name
	 */
	@Override
	public String[] getAttributeFromAllWindows(String attributeName) {
		String[] AttributeFromAllWindows = super
				.getAttributeFromAllWindows(attributeName);
		logInfo("getAttributeFromAllWindows [" + attributeName + "]");
		return AttributeFromAllWindows;
	}

	/**
	 * gets the complete body text of the page
	 * 
	 * @return the complete body text of the page
	 */
	@Override
	public String getBodyText() {
		String BodyText = super.getBodyText();
		logInfo("getBodyText");
		return BodyText;
	}

	/**
	 * Retrieve the last message of a JavaScript confirmation dialog generated
	 * during the previous action.
	 * 
	 * By default, the confirm function will return true, having the same effect as
	 * manually clicking OK. This can be changed by prior execution of the
	 * chooseCancelOnNextConfirmation command.
	 * 
	 * 
	 * @return the message of the most recent JavaScript confirmation dialog
	 */
	@Override
	public String getConfirmation() {
		// The confirmation message is returned but not logged, only the command name.
		String Confirmation = super.getConfirmation();
		logInfo("getConfirmation");
		return Confirmation;
	}

	/**
	 * Return all cookies of the current page under test.
	 * 
	 * @return all cookies of the current page under test
	 */
	@Override
	public String getCookie() {
		String Cookie = super.getCookie();
		logInfo("getCookie");
		return Cookie;
	}

	/**
	 * Returns the value of the cookie with the specified name, or throws an error
	 * if the cookie is not present.
	 * 
	 * @param name
	 *            the name of the cookie
	 * @return the value of the cookie
	 */
	@Override
	public String getCookieByName(String name) {
		String CookieByName = super.getCookieByName(name);
		logInfo("getCookieByName [" + name + "]");
		return CookieByName;
	}

	/**
	 * Return the number of nodes that match the specified css selector.
	 * 
	 * @param css
	 *            the css selector to evaluate
	 * @return the number of nodes that match the specified css selector
	 */
	@Override
	public Number getCssCount(String css) {
		Number CssCount = super.getCssCount(css);
		logInfo("getCssCount [" + css + "]");
		return CssCount;
	}

	/**
	 * Retrieves the text cursor position in the given input element or textarea;
	 * beware,
	 * this may not work perfectly on all browsers.
	 * 
	 * Specifically, if the cursor/selection has been cleared by JavaScript, this
	 * command will tend to
	 * return the position of the last cursor or selection position that the user
	 * set.
	 * 
	 * @param locator
	 *            an element locator pointing to an input element or textarea
	 * @return the numerical position of the cursor in the field
	 */
	@Override
	public Number getCursorPosition(String locator) {
		Number CursorPosition = super.getCursorPosition(locator);
		logInfo("getCursorPosition [" + locator + "]");
		return CursorPosition;
	}

	/**
	 * Retrieves the height of an element
	 * 
	 * @param locator
	 *            an element locator
	 * @return the height of an element
	 */
	@Override
	public Number getElementHeight(String locator) {
		Number ElementHeight = super.getElementHeight(locator);
		logInfo("getElementHeight [" + locator + "]");
		return ElementHeight;
	}

	/**
	 * Get the relative index of an element to its parent (starting from 0). The
	 * comment node and empty text node
	 * will be ignored in the calculation.
	 * 
	 * @param locator
	 *            an element locator pointing to an element
	 * @return of relative index of the element to its parent (starting from 0)
	 */
	@Override
	public Number getElementIndex(String locator) {
		Number ElementIndex = super.getElementIndex(locator);
		logInfo("getElementIndex [" + locator + "]");
		return ElementIndex;
	}

	/**
	 * Retrieves the horizontal position of an element
	 * 
	 * @param locator
	 *            an element locator
	 * @return of pixels from the edge of the frame.
	 */
	@Override
	public Number getElementPositionLeft(String locator) {
		Number ElementPositionLeft = super.getElementPositionLeft(locator);
		logInfo("getElementPositionLeft [" + locator + "]");
		return ElementPositionLeft;
	}

	/**
	 * Retrieves the vertical position of an element
	 * 
	 * @param locator
	 *            an element locator
	 * @return of pixels from the edge of the frame.
	 */
	@Override
	public Number getElementPositionTop(String locator) {
		Number ElementPositionTop = super.getElementPositionTop(locator);
		logInfo("getElementPositionTop [" + locator + "]");
		return ElementPositionTop;
	}

	/**
	 * Retrieves the width of an element
	 * 
	 * @param locator
	 *            an element locator
	 * @return width of an element
	 */
	@Override
	public Number getElementWidth(String locator) {
		Number ElementWidth = super.getElementWidth(locator);
		logInfo("getElementWidth [" + locator + "]");
		return ElementWidth;
	}

	/**
	 * Gets the result of evaluating the specified JavaScript snippet. The snippet
	 * may
	 * have multiple lines, but only the result of the last line will be returned.
	 * 
	 * Note that, by default, the snippet will run in the context of the
	 * "selenium" object
	 * itself, so this will refer to the Selenium object. Use window to refer to
	 * the window of your application, e.g. window.document.getElementById('foo')
	 * 
	 * If you need to use a locator to refer to a single element in your
	 * application page,
	 * you can use this.browserbot.findElement("id=foo") where "id=foo" is your
	 * locator.
	 * 
	 * @param script
	 *            the JavaScript snippet to run
	 * @return the result of evaluating the snippet
	 */
	@Override
	public String getEval(String script) {
		// The whole script is logged but its result is not, so the log shows what was evaluated
		// and not what it produced.
		String Eval = super.getEval(script);
		logInfo("getEval [" + script + "]");
		return Eval;
	}

	/**
	 * Returns the specified expression.
	 * 
	 * This is useful because of JavaScript preprocessing.
	 * It is used to generate commands like assertExpression and waitForExpression.
	 * 
	 * @param expression
	 *            the value to return
	 * @return the value passed in
	 */
	@Override
	public String getExpression(String expression) {
		String Expression = super.getExpression(expression);
		logInfo("getExpression [" + expression + "]");
		return Expression;
	}

	/**
	 * Returns the entire HTML source between the opening and closing "html" tags.
	 * 
	 * @return the entire HTML source
	 */
	@Override
	public String getHtmlSource() {
		String HtmlSource = super.getHtmlSource();
		logInfo("getHtmlSource");
		return HtmlSource;
	}

	/**
	 * Gets the absolute URL of the current page.
	 * 
	 * @return the absolute URL of the current page
	 */
	@Override
	public String getLocation() {
		String Location = super.getLocation();
		logInfo("getLocation");
		return Location;
	}

	/**
	 * Return command's results
	 * 
	 * @return command's results
	 */
	@Override
	public String getLog() {
		String Log = super.getLog();
		logInfo("getLog");
		return Log;
	}

	/**
	 * Returns the speed of Mouse
	 * 
	 * @return the speed of Mouse
	 */
	@Override
	public Number getMouseSpeed() {
		Number MouseSpeed = super.getMouseSpeed();
		logInfo("getMouseSpeed");
		return MouseSpeed;
	}

	/**
	 * Retrieves the message of a JavaScript question prompt dialog generated
	 * during
	 * the previous action.
	 * 
	 * Successful handling of the prompt requires prior execution of the
	 * answerOnNextPrompt command. If a prompt is generated but you do not get/verify
	 * it, the next Selenium action will fail.
	 * 
	 * Under Selenium, JavaScript prompts will NOT pop up a visible dialog.
	 * 
	 * Selenium does NOT support JavaScript prompts that are generated in a page's
	 * onload() event handler. In this case a visible dialog WILL be generated and
	 * Selenium will hang until someone manually clicks OK.
	 * 
	 * @return the message of the most recent JavaScript question prompt
	 */
	@Override
	public String getPrompt() {
		// The prompt message is returned but not logged, only the command name.
		String Prompt = super.getPrompt();
		logInfo("getPrompt");
		return Prompt;
	}

	/**
	 * Gets all option labels in the specified select drop-down.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return an array of all option labels in the specified select drop-down
	 */
	@Override
	public String[] getSelectOptions(String selectLocator) {
		String[] SelectOptions = super.getSelectOptions(selectLocator);
		logInfo("getSelectOptions [" + selectLocator + "]");
		return SelectOptions;
	}

	/**
	 * Gets option element ID for selected option in the specified select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return the ID of the selected option
	 */
	@Override
	public String getSelectedId(String selectLocator) {
		String SelectedId = super.getSelectedId(selectLocator);
		logInfo("getSelectedId [" + selectLocator + "]");
		return SelectedId;
	}

	/**
	 * Gets all option element IDs for selected options in the specified select or
	 * multi-select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return an array of all selected option IDs in the specified select drop-down
	 */
	@Override
	public String[] getSelectedIds(String selectLocator) {
		String[] SelectedIds = super.getSelectedIds(selectLocator);
		logInfo("getSelectedIds [" + selectLocator + "]");
		return SelectedIds;
	}

	/**
	 * Gets option index (option number, starting at 0) for selected option in the
	 * specified select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return the index of the selected option
	 */
	@Override
	public String getSelectedIndex(String selectLocator) {
		String SelectedIndex = super.getSelectedIndex(selectLocator);
		logInfo("getSelectedIndex [" + selectLocator + "]");
		return SelectedIndex;
	}

	/**
	 * Gets all option indexes (option number, starting at 0) for selected options
	 * in the specified select or multi-select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return of all selected option indexes in the specified select drop-down
	 */
	@Override
	public String[] getSelectedIndexes(String selectLocator) {
		String[] SelectedIndexes = super.getSelectedIndexes(selectLocator);
		logInfo("getSelectedIndexes [" + selectLocator + "]");
		return SelectedIndexes;
	}

	/**
	 * Gets option label (visible text) for selected option in the specified select
	 * element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return the selected option label
	 */
	@Override
	public String getSelectedLabel(String selectLocator) {
		String SelectedLable = super.getSelectedLabel(selectLocator);
		logInfo("getSelectedLabel [" + selectLocator + "]");
		return SelectedLable;
	}

	/**
	 * Gets all option labels (visible text) for selected options in the specified
	 * select or multi-select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return an array of all selected option labels in the specified select drop
	 *         down
	 */
	@Override
	public String[] getSelectedLabels(String selectLocator) {
		String[] SelectedLables = super.getSelectedLabels(selectLocator);
		logInfo("getSelectedLabels [" + selectLocator + "]");
		return SelectedLables;
	}

	/**
	 * Gets option value (value attribute) for selected option in the specified
	 * select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return the selected option value
	 */
	@Override
	public String getSelectedValue(String selectLocator) {
		String SelectedValue = super.getSelectedValue(selectLocator);
		logInfo("getSelectedValue [" + selectLocator + "]");
		return SelectedValue;
	}

	/**
	 * Gets all option values (value attributes) for selected options in the
	 * specified select or multi-select element.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return an array of all selected option values in the specified select drop
	 *         down
	 */
	@Override
	public String[] getSelectedValues(String selectLocator) {
		String[] SelectedValues = super.getSelectedValues(selectLocator);
		logInfo("getSelectedValues [" + selectLocator + "]");
		return SelectedValues;
	}

	/**
	 * 
	 * Get the speed of execution of the test.
	 */
	@Override
	public String getSpeed() {
		String Speed = super.getSpeed();
		logInfo("getSpeed");
		return Speed;
	}

	/**
	 * Gets the entire content of a cell in the HTML table.
	 * 
	 * @param tableCellAddress
	 *            a cell address, e.g. "foo.1.4"
	 * @return the entire text inside the specified table element
	 */
	@Override
	public String getTable(String tableCellAddress) {
		String Table = super.getTable(tableCellAddress);
		logInfo("getTable [" + tableCellAddress + "]");
		return Table;
	}

	/**
	 * Get the text of an element
	 * 
	 * @param locator
	 *            an element locator
	 * @return the text of the element
	 */
	@Override
	public String getText(String locator) {
		String Text = super.getText(locator);
		logInfo("getText [" + locator + "]");
		return Text;
	}

	/**
	 * Gets the title of the current page.
	 * 
	 * @return the title of the current page
	 */
	@Override
	public String getTitle() {
		String Title = super.getTitle();
		logInfo("getTitle");
		return Title;
	}

	/**
	 * get the value of an element
	 * 
	 * @param locator
	 *            an element locator
	 * @return the elements value
	 */
	@Override
	public String getValue(String locator) {
		String Value = super.getValue(locator);
		logInfo("getValue [" + locator + "]");
		return Value;
	}

	/**
	 * Determine whether current/locator identify the frame containing this running
	 * code.
	 * 
	 * @param currentFrameString
	 *            starting frame
	 * @param target
	 *            new frame (which might be relative to the current one)
	 * @return true if the new frame is this code's frame
	 */
	@Override
	public boolean getWhetherThisFrameMatchFrameExpression(
			String currentFrameString, String target) {
		boolean WhetherThisFrameMatchFrameExpression = super
				.getWhetherThisFrameMatchFrameExpression(currentFrameString,
						target);
		// Both frame strings are logged; the boolean result is not.
		logInfo("getWhetherThisFrameMatchFrameExpression [" + currentFrameString
				+ ":" + target + "]");
		return WhetherThisFrameMatchFrameExpression;
	}

	/**
	 * Determine whether currentWindowString plus target identify the window
	 * containing this running code.
	 * 
	 * @param currentWindowString
	 *            starting window
	 * @param target
	 *            new window (which might be relative to the current one)
	 * @return true if the new window is this code's window
	 */
	@Override
	public boolean getWhetherThisWindowMatchWindowExpression(
			String currentWindowString, String target) {
		boolean WhetherThisWindowMatchWindowExpression = super
				.getWhetherThisWindowMatchWindowExpression(currentWindowString,
						target);
		// Both window strings are logged; the boolean result is not.
		logInfo("getWhetherThisWindowMatchWindowExpression [" + currentWindowString
				+ ":" + target + "]");
		return WhetherThisWindowMatchWindowExpression;
	}

	/**
	 * Return the number of nodes that match the specified xpath, e.g.
	 * "//table" would give
	 * the number of tables.
	 * 
	 * @param xpath
	 *            the xpath expression to evaluate. do NOT wrap this expression in
	 *            a 'count()'
	 *            function; we will do that for you.
	 * @return the number of nodes that match the specified xpath
	 */
	@Override
	public Number getXpathCount(String xpath) {
		Number XpathCount = super.getXpathCount(xpath);
		logInfo("getXpathCount [" + xpath + "]");
		return XpathCount;
	}

	/**
	 * Simulates the user clicking the "back" button on their browser.
	 */
	@Override
	public void goBack() {
		super.goBack();
		logInfo("goBack");
	}

	/**
	 * Briefly changes the backgroundColor of the specified element yellow.
	 * Useful
	 * for debugging.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void highlight(String locator) {
		super.highlight(locator);
		logInfo("highlight [" + locator + "]");
	}

	/**
	 * Specifies whether Selenium should ignore attributes that lack values during
	 * the pre-processing of xpath expressions
	 * 
	 * @param ignore
	 *            Boolean value, true or false
	 */
	@Override
	public void ignoreAttributesWithoutValue(String ignore) {
		super.ignoreAttributesWithoutValue(ignore);
		logInfo("ignoreAttributesWithoutValue [" + ignore + "]");
	}

	/**
	 * Has an alert occurred?
	 * 
	 * This function never throws an exception
	 * 
	 * @return true if an alert is present
	 */
	@Override
	public boolean isAlertPresent() {
		// The boolean result is not logged, so the line shows that a check ran but not whether an
		// alert was present.
		boolean AlertPresent = super.isAlertPresent();
		logInfo("isAlertPresent");
		return AlertPresent;
	}

	/**
	 * Gets whether a toggle-button (checkbox/radio) is checked.
	 * Fails if the specified element doesn't exist or isn't a toggle-button.
	 * 
	 * @param locator
	 *            an element locator pointing to a checkbox or radio button
	 * @return true if the checkbox is checked, false otherwise
	 */
	@Override
	public boolean isChecked(String locator) {
		boolean Checked = super.isChecked(locator);
		logInfo("isChecked [" + locator + "]");
		return Checked;
	}

	/**
	 * Has confirm() been called?
	 * 
	 * This function never throws an exception
	 * 
	 * @return true if a confirmation is present
	 */
	@Override
	public boolean isConfirmationPresent() {
		boolean ComfirmationPresent = super.isConfirmationPresent();
		logInfo("isConfirmationPresent");
		return ComfirmationPresent;
	}

	/**
	 * Check if a cookie present or not
	 * 
	 * @param name
	 *            name of the cookie
	 * @return true if a cookie is present with given name otherwise false
	 */
	@Override
	public boolean isCookiePresent(String name) {
		boolean CookiePresent = super.isCookiePresent(name);
		logInfo("isCookiePresent [" + name + "]");
		return CookiePresent;
	}

	/**
	 * Returns whether the specified input element is editable, ie hasn't been
	 * disabled.
	 * This method will fail if the specified element isn't an input element.
	 * 
	 * @param locator
	 *            an element locator
	 * @return true if the input element is editable, false otherwise
	 */
	@Override
	public boolean isEditable(String locator) {
		boolean Editable = super.isEditable(locator);
		logInfo("isEditable [" + locator + "]");
		return Editable;
	}

	/**
	 * Verifies that the specified element is somewhere on the page.
	 * 
	 * @param locator
	 *            an element locator
	 * @return true if the page contains the element
	 */
	@Override
	public boolean isElementPresent(String locator) {
		boolean ElementPresent = super.isElementPresent(locator);
		logInfo("isElementPresent [" + locator + "]");
		return ElementPresent;
	}

	/**
	 * Check if these two elements have same parent and are ordered siblings in the
	 * DOM. 
	 * Two same elements will not considered ordered.
	 * 
	 * @param locator1
	 *            an element locator pointing to the first element
	 * @param locator2
	 *            an element locator pointing to the second element
	 * @return true if the two elements are ordered siblings
	 */
	@Override
	public boolean isOrdered(String locator1, String locator2) {
		boolean Ordered = super.isOrdered(locator1, locator2);
		logInfo("isOrdered [" + locator1 + ":" + locator2 + "]");
		return Ordered;
	}

	/**
	 * Has a prompt occurred?
	 * 
	 * This function never throws an exception
	 * 
	 * @return true if a prompt is present
	 */
	@Override
	public boolean isPromptPresent() {
		boolean PromptPresent = super.isPromptPresent();
		logInfo("isPromptPresent");
		return PromptPresent;
	}

	/**
	 * Determines whether some option in a drop-down menu is selected.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @return true if some option has been selected, false otherwise
	 */
	@Override
	public boolean isSomethingSelected(String selectLocator) {
		boolean SomethingSelected = super.isSomethingSelected(selectLocator);
		logInfo("isSomethingSelected [" + selectLocator + "]");
		return SomethingSelected;
	}

	/**
	 * Verifies that the specified text pattern appears somewhere on the rendered
	 * page shown to the user.
	 * 
	 * @param pattern
	 *            a pattern to match with the text of the page
	 * @return true if the pattern matches the text, false otherwise
	 */
	@Override
	public boolean isTextPresent(String pattern) {
		boolean TextPresent = super.isTextPresent(pattern);
		logInfo("isTextPresent [" + pattern + "]");
		return TextPresent;
	}

	/**
	 * Determines if the specified element is visible.
	 * 
	 * An element can be rendered invisible by setting the CSS "visibility" property
	 * to "hidden",
	 * or the "display" property to "none", either for the element itself or one of
	 * its ancestors. 
	 * 
	 * This method will fail if the specified element doesn't exist.
	 * 
	 * @param locator
	 *            an element locator
	 * @return true if the specified element is visible, false otherwise
	 */
	@Override
	public boolean isVisible(String locator) {
		boolean visible = super.isVisible(locator);
		logInfo("isVisible [" + locator + "]");
		return visible;
	}

	/**
	 * 
	 * Simulates a user pressing a key (without releasing it yet).
	 * 
	 * @param locator
	 *            an element locator
	 * @param keySequence
	 *            Either be a string("\" followed by the numeric keycode
	 *            of the key to be pressed, normally the ASCII value of that key),
	 *            or a single character. 
	 */
	@Override
	public void keyDown(String locator, String keySequence) {
		super.keyDown(locator, keySequence);
		logInfo("keyDown [" + locator + ":" + keySequence + "]");
	}

	/**
	 * 
	 * Simulates a user pressing a key (without releasing it yet) by sending a
	 * native operating system keystroke.
	 * 
	 * @param keycode
	 *            the numeric keycode of the key to be pressed, normally the ASCII
	 *            value of that key
	 * 
	 */
	@Override
	public void keyDownNative(String keycode) {
		super.keyDownNative(keycode);
		logInfo("keyDownNative [" + keycode + "]");
	}

	/**
	 * 
	 * Simulates a user pressing and releasing a key.
	 * 
	 * @param locator
	 *            an element locator
	 * @param keySequence
	 *            Either be a string("\" followed by the numeric keycode
	 *            of the key to be pressed, normally the ASCII value of that key),
	 *            or a single character. 
	 */
	@Override
	public void keyPress(String locator, String keySequence) {
		super.keyPress(locator, keySequence);
		logInfo("keyPress [" + locator + ":" + keySequence + "]");
	}

	/**
	 * 
	 * Simulates a user pressing and releasing a key by sending a native operating
	 * system keystroke.
	 * 
	 * @param keycode
	 *            the numeric keycode of the key to be pressed, normally the ASCII
	 *            value of that key
	 * 
	 */
	@Override
	public void keyPressNative(String keycode) {
		super.keyPressNative(keycode);
		logInfo("keyPressNative [" + keycode + "]");
	}

	/**
	 * Simulates a user releasing a key.
	 * 
	 * @param locator
	 *            an element locator
	 * @param keySequence
	 *            Either be a string("\" followed by the numeric keycode
	 *            of the key to be pressed, normally the ASCII value of that key),
	 *            or a single character. 
	 */
	@Override
	public void keyUp(String locator, String keySequence) {
		super.keyUp(locator, keySequence);
		logInfo("keyUp [" + locator + ":" + keySequence + "]");
	}

	/**
	 * 
	 * Simulates a user releasing a key by sending a native operating system
	 * keystroke.
	 * 
	 * @param keycode
	 *            the numeric keycode of the key to be pressed, normally the ASCII
	 *            value of that key
	 * 
	 */
	@Override
	public void keyUpNative(String keycode) {
		super.keyUpNative(keycode);
		logInfo("keyUpNative [" + keycode + "]");
	}

	/**
	 * 
	 * Press the meta key and hold it down until doMetaUp() is called or a new page
	 * is loaded.
	 */
	@Override
	public void metaKeyDown() {
		super.metaKeyDown();
		logInfo("metaKeyDown");
	}

	/**
	 * 
	 * Release the meta key.
	 */
	@Override
	public void metaKeyUp() {
		super.metaKeyUp();
		logInfo("metaKeyUp");
	}

	/**
	 * Simulates a user pressing the mouse button (without releasing it yet) on the
	 * specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseDown(String locator) {
		super.mouseDown(locator);
		logInfo("mouseDown [" + locator + "]");
	}

	/**
	 * 
	 * Simulates a user pressing the mouse button (without releasing it yet) at the
	 * specified location.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseDownAt(String locator, String coordString) {
		super.mouseDownAt(locator, coordString);
		logInfo("mouseDownAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * Simulates a user pressing the right mouse button (without releasing it yet)
	 * on
	 * the specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseDownRight(String locator) {
		super.mouseDownRight(locator);
		logInfo("mouseDownRight [" + locator + "]");
	}

	/**
	 * 
	 * Simulates a user pressing the right mouse button (without releasing it yet)
	 * at
	 * the specified location.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseDownRightAt(String locator, String coordString) {
		super.mouseDownRightAt(locator, coordString);
		logInfo("mouseDownRightAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * 
	 * Simulates a user moving the mouse pointer onto the specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseMove(String locator) {
		super.mouseMove(locator);
		logInfo("mouseMove [" + locator + "]");
	}

	/**
	 * Simulates a user moving the mouse pointer to the specified location.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseMoveAt(String locator, String coordString) {
		super.mouseMoveAt(locator, coordString);
		logInfo("mouseMoveAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * Simulates a user moving the mouse away from the specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseOut(String locator) {
		super.mouseOut(locator);
		logInfo("mouseOut [" + locator + "]");
	}

	/**
	 * Simulates a user hovering a mouse over the specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseOver(String locator) {
		super.mouseOver(locator);
		logInfo("mouseOver [" + locator + "]");
	}

	/**
	 * Simulates the event that occurs when the user releases the mouse button (i.e.,
	 * stops holding the button down) on the specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseUp(String locator) {
		super.mouseUp(locator);
		logInfo("mouseUp [" + locator + "]");
	}

	/**
	 * Simulates the event that occurs when the user releases the mouse button (i.e.,
	 * stops holding the button down) at the specified location.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseUpAt(String locator, String coordString) {
		super.mouseUpAt(locator, coordString);
		logInfo("mouseUpAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * Simulates the event that occurs when the user releases the right mouse button
	 * (i.e.,
	 * stops holding the right mouse button down) on the specified element.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseUpRight(String locator) {
		super.mouseUpRight(locator);
		logInfo("mouseUpRight [" + locator + "]");
	}

	/**
	 * Simulates the event that occurs when the user releases the right mouse button
	 * (i.e.,
	 * stops holding the right mouse button down) at the specified location.
	 * 
	 * @param locator
	 *            an element locator
	 */
	@Override
	public void mouseUpRightAt(String locator, String coordString) {
		super.mouseUpRightAt(locator, coordString);
		logInfo("mouseUpRightAt [" + locator + ":" + coordString + "]");
	}

	/**
	 * Opens an URL in the test frame. This accepts both relative and absolute URLs.
	 * The "open" command waits for the page to load before proceeding,
	 * ie. the "AndWait" suffix is implicit.
	 * 
	 * @param url
	 *            the URL to open; may be relative or absolute
	 */
	@Override
	public void open(String url) {
		super.open(url);
		logInfo("open [" + url + "]");
	}

	/**
	 * Opens an URL in the test frame. This accepts both relative and absolute URLs.
	 * The "open" command waits for the page to load before proceeding,
	 * ie. the "AndWait" suffix is implicit.
	 * 
	 * @param url
	 *            the URL to open; may be relative or absolute
	 * @param ignoreResponseCode
	 *            whether the response code of the URL should be ignored
	 */
	@Override
	public void open(String url, String ignoreResponseCode) {
			super.open(url, ignoreResponseCode);
			logInfo("open [" + url + ":" + ignoreResponseCode + "]");
	}

	/**
	 * Opens a popup window (if a window with that ID isn't already open).
	 * After opening the window, you'll need to select it using the selectWindow
	 * command.
	 * 
	 * @param url
	 *            the URL to open, which can be blank
	 * @param windowID
	 *            the JavaScript window ID of the window to select
	 */
	@Override
	public void openWindow(String url, String windowID) {
		super.openWindow(url, windowID);
		logInfo("openWindow [" + url + ":" + windowID + "]");
	}

	/**
	 * Simulates the user clicking the "Refresh" button on their browser.
	 */
	@Override
	public void refresh() {
		super.refresh();
		logInfo("refresh");
	}

	/**
	 * Remove all of the selected options in a multi-select element.
	 * 
	 * @param locator
	 *            an element locator identifying a multi-select box
	 */
	@Override
	public void removeAllSelections(String locator) {
		super.removeAllSelections(locator);
		logInfo("removeAllSelections [" + locator + "]");
	}

	/**
	 * Remove a script tag from the DOM. The script tag does not have to be added
	 * using addScript.
	 * 
	 * @param scriptTagId
	 *            the id of the script element to remove.
	 */
	@Override
	public void removeScript(String scriptTagId) {
		super.removeScript(scriptTagId);
		logInfo("removeScript [" + scriptTagId + "]");
	}

	/**
	 * Remove a selection from the set of selected options in a multi-select element
	 * using an option locator.
	 * 
	 * @param locator
	 *            an element locator identifying a multi-select box
	 * @param optionLocator
	 *            an option locator (a label by default)
	 */
	@Override
	public void removeSelection(String locator, String optionLocator) {
		super.removeSelection(locator, optionLocator);
		logInfo("removeSelection [" + locator + ":" + optionLocator + "]");
	}

	/**
	 * Return the contents of the logs from the most recent remote-controlled
	 * browser session.
	 * 
	 * @return the contents of the logs from the most recent remote-controlled
	 *         browser session
	 */
	@Override
	public String retrieveLastRemoteControlLogs() {
		String LastRemoteControlLogs = super.retrieveLastRemoteControlLogs();
		logInfo("retrieveLastRemoteControlLogs");
		return LastRemoteControlLogs;
	}

	/**
	 * Executes the specified rollup.
	 * 
	 * @param rollupName
	 *            the name of the rollup command
	 * @param kwargs
	 *            keyword arguments string that influences how the rollup expands
	 *            into commands
	 * 
	 */
	@Override
	public void rollup(String rollupName, String kwargs) {
		super.rollup(rollupName, kwargs);
		logInfo("rollup [" + rollupName + ":" + kwargs + "]");
	}

	/**
	 * Executes a snippet of JavaScript in the context of the web application s
	 * document object
	 * 
	 * @param script
	 *            the JavaScript snippet to run
	 */
	@Override
	public void runScript(String script) {
		super.runScript(script);
		// The script is logged in full, newlines included.
		logInfo("runScript [" + script + "]");
	}

	/**
	 * Select an option from a drop-down using an option locator.
	 * 
	 * @param selectLocator
	 *            an element locator identifying a drop-down menu
	 * @param optionLocator
	 *            an option locator, typically just an option label
	 */
	@Override
	public void select(String selectLocator, String optionLocator) {
		super.select(selectLocator, optionLocator);
		logInfo("select [" + selectLocator + ":" + optionLocator + "]");
	}

	/**
	 * Selects a frame within the current window. (You may invoke this command
	 * multiple times to select nested frames.)
	 * To select a parent frame, use "relative=parent" as a locator; to select the
	 * top frame, use "relative=top".
	 * You can also select a frame by its 0-based index (e.g., to select the first
	 * frame, use "index=0").
	 * 
	 * @param locator
	 *            an element locator identifying a frame or iframe
	 */
	@Override
	public void selectFrame(String locator) {
		super.selectFrame(locator);
		logInfo("selectFrame [" + locator + "]");
	}

		/**
		 * Waits for a popup window to appear and load up.
		 * 
		 * @param windowID
		 *            the JavaScript window "name" of the window that will appear
		 *            (not the text of the title bar)
		 * @param timeout
		 *            a timeout in milliseconds, after which the action will return
		 *            with an error
		 */
		@Override
		public void waitForPopUp(String windowID, String timeout) {
			super.waitForPopUp(windowID, timeout);
			// The timeout is passed on as the string given, e.g. "30000" for 30 seconds, with no
			// parsing or range check here.
			logInfo("waitForPopUp [" + windowID + ":" + timeout + "]");
		}

		/**
		 * Selects a popup window; once a popup window has been selected, all
		 * commands go to that window.
		 * 
		 * @param windowID
		 *            an identifier for the popup window
		 */
		@Override
		public void selectPopUp(String windowID) {
			super.selectPopUp(windowID);
			logInfo("selectPopUp [" + windowID + "]");
		}

		/**
		 * Selects a popup window using a window locator.
		 * 
		 * @param windowID
		 *            the JavaScript window ID of the window to select
		 */
		@Override
		public void selectWindow(String windowID) {
			super.selectWindow(windowID);
			logInfo("selectWindow [" + windowID + "]");
		}

		/**
		 * Sets the threshold for browser-side logging messages; log messages beneath
		 * this threshold will be discarded.
		 * Valid logLevel strings are: "debug", "info", "warn", "error" or "off".
		 * To see the browser logs, you need to
		 * either show the log window in GUI mode, or enable browser-side logging in
		 * Selenium RC.
		 * 
		 * @param logLevel
		 *            one of the following: "debug", "info", "warn", "error" or "off"
		 */
		@Override
		public void setBrowserLogLevel(String logLevel) {
			super.setBrowserLogLevel(logLevel);
			logInfo("setBrowserLogLevel [" + logLevel + "]");
		}

		/**
		 * Writes a message to the status bar and adds a note to the browser-side log.
		 * 
		 * @param context
		 *            the message to be sent to the browser
		 */
		@Override
		public void setContext(String context) {
			super.setContext(context);
			logInfo("setContext [" + context + "]");
		}

		/**
		 * Moves the text cursor to the specified position in the given input element
		 * or textarea.
		 * This method will fail if the specified element isn't an input element or
		 * textarea.
		 * 
		 * @param locator
		 *            an element locator pointing to an input element or textarea
		 * @param position
		 *            the numerical position of the cursor in the field; position
		 *            should be 0 to move the position to the beginning of the field.
		 *            You can also set the cursor to -1 to move it to the end of the
		 *            field.
		 */
		@Override
		public void setCursorPosition(String locator, String position) {
			super.setCursorPosition(locator, position);
			// The position is passed on as a string without checking, so "-1" (end of field)
			// reaches the superclass unchanged.
			logInfo("setCursorPosition [" + locator + ":" + position + "]");
		}

		/**
		 * Sets the extension JavaScript for the session.
		 * 
		 * @param extensionJs
		 *            the extension JavaScript
		 */
		@Override
		public void setExtensionJs(String extensionJs) {
			super.setExtensionJs(extensionJs);
			// The extension JavaScript is logged in full, newlines included.
			logInfo("setExtensionJs [" + extensionJs + "]");
		}

		/**
		 * Configure the number of pixels between "mousemove" events during
		 * dragAndDrop commands (default=10).
		 * 
		 * Setting this value to 0 means that we'll send a "mousemove" event to every
		 * single pixel
		 * in between the start location and the end location; that can be very slow,
		 * and may
		 * cause some browsers to force the JavaScript to timeout.
		 * 
		 * If the mouse speed is greater than the distance between the two dragged
		 * objects, we'll
		 * just send one "mousemove" at the start location and then one final one at
		 * the end location.
		 * 
		 * @param pixels
		 *            the number of pixels between "mousemove" events
		 */
		@Override
		public void setMouseSpeed(String pixels) {
			super.setMouseSpeed(pixels);
			logInfo("setMouseSpeed [" + pixels + "]");
		}

		/**
		 * Set execution speed (i.e., set the millisecond length of a delay which will
		 * follow each selenium
		 * operation). By default, there is no such delay, i.e: the delay is 0
		 * milliseconds.
		 * 
		 * @param value
		 *            the number of milliseconds to pause after operation
		 */
		@Override
		public void setSpeed(String value) {
			// The delay string is forwarded unparsed; "0" means no pause after each operation.
			super.setSpeed(value);
			logInfo("setSpeed [" + value + "]");
		}

		/**
		 * Specifies the amount of time that Selenium will wait for actions to
		 * complete. Actions that require waiting include "open" and the "waitFor*"
		 * actions. The default timeout is 30 seconds.
		 * 
		 * @param timeout
		 *            a timeout in milliseconds, after which the action will return
		 *            with an error
		 */
		@Override
		public void setTimeout(String timeout) {
			// The timeout is passed on as the string given, e.g. "30000" for 30 seconds, with no
			// parsing or range check here.
			super.setTimeout(timeout);
			logInfo("setTimeout [" + timeout + "]");
		}

		/**
		 * Press the shift key and hold it down until doShiftUp() is called or a new
		 * page is loaded.
		 */
		@Override
		public void shiftKeyDown() {
			super.shiftKeyDown();
			logInfo("shiftKeyDown");
		}

		/**
		 * Release the shift key.
		 */
		@Override
		public void shiftKeyUp() {
			super.shiftKeyUp();
			logInfo("shiftKeyUp");
		}

		/**
		 * Displays a banner at the top of the screen containing the specified text.
		 * Useful to make videos easier to understand.
		 */
		@Override
		public void showContextualBanner() {
			super.showContextualBanner();
			logInfo("showContextualBanner");
		}

		/**
		 * Does the same thing as showContextualBanner() but with the given class
		 * and method names.
		 * 
		 * @param className
		 *            the class name to show
		 * @param methodName
		 *            the method name to show
		 */
		@Override
		public void showContextualBanner(String className, String methodName) {
			super.showContextualBanner(className, methodName);
			logInfo("showContextualBanner [" + className + ":" + methodName + "]");
		}

		/**
		 * Tells the Selenium server to shut itself down.
		 */
		@Override
		public void shutDownSeleniumServer() {
			// logInfo uses no state of this object, so it still runs after the server has been
			// told to shut down.
			super.shutDownSeleniumServer();
			logInfo("shutDownSeleniumServer");
		}

		/**
		 * Launches the browser and starts a new Selenium session.
		 * 
		 */
		@Override
		public void start() {
			super.start();
			// Logged only after the superclass start returns, so a failed launch leaves no "start"
			// line.
			logInfo("start");
		}

		/**
		 * Launches the browser with a new Selenium session
		 * 
		 * @param optionsString
		 *            an options string that will be passed to the selenium server
		 */
		@Override
		public void start(String optionsString) {
			super.start(optionsString);
			logInfo("start [" + optionsString + "]");
		}

		/**
		 * Launches the browser with a new Selenium session
		 * 
		 * @param optionsObject
		 *            an options object that can be converted to a string by calling
		 *            its toString() method
		 */
		@Override
		public void start(Object optionsObject) {
			super.start(optionsObject);
			// Unlike the other methods, which concatenate their arguments and print "null" for
			// null, this one calls toString() directly. A null that reaches this line throws
			// NullPointerException after super.start has already returned.
			logInfo("start [" + optionsObject.toString() + "]");
		}

		/**
		 * Ends the session, closing all windows. Shuts down the browser.
		 */
		@Override
		public void stop() {
			super.stop();
			// The line is written after the session has ended; logInfo uses no state of this
			// object.
			logInfo("stop");
		}

		/**
		 * Submit the specified form. This is particularly useful for forms without
		 * submit buttons, e.g. single-input
		 * "Search" forms. 
		 * 
		 * @param formLocator
		 *            an element locator for the form you want to submit
		 */
		@Override
		public void submit(String formLocator) {
			super.submit(formLocator);
			logInfo("submit [" + formLocator + "]");
		}

		/**
		 * Sets the value of an input field, as though you typed it in.
		 * 
		 * Can also be used to set the value of combo boxes, check boxes, etc. In
		 * these cases, value should be the value of the option selected, not the
		 * visible text.
		 * 
		 * @param locator
		 *            an element locator
		 * @param value
		 *            the value to type
		 */
		@Override
		public void type(String locator, String value) {
			super.type(locator, value);
			// The typed value is written to both logs exactly as passed, whatever field it goes
			// into.
			logInfo("type [" + locator + ":" + value + "]");
		}

		/**
		 * Simulates keystroke events on the specified element, as though you typed the
		 * value key-by-key.
		 * Useful for dynamic UI widgets (like
		 * auto-completing combo boxes) that require explicit key events. Unlike the
		 * simple "type"
		 * command, which forces the specified value into the page directly, this
		 * command may cause various event handlers
		 * to be called.
		 * 
		 * @param locator
		 *            an element locator
		 * @param value
		 *            the value to type
		 */
		@Override
		public void typeKeys(String locator, String value) {
			super.typeKeys(locator, value);
			// The value is written to both logs exactly as passed, whatever field it goes into.
			logInfo("typeKeys [" + locator + ":" + value + "]");
		}

		/**
		 * Uncheck a toggle-button (checkbox/radio)
		 * 
		 * @param locator
		 *            an element locator
		 */
		@Override
		public void uncheck(String locator) {
			super.uncheck(locator);
			logInfo("uncheck [" + locator + "]");
		}

		/**
		 * Allows choice of one of the available libraries.
		 * 
		 * @param libraryName
		 *            name of the desired library
		 */
		@Override
		public void useXpathLibrary(String libraryName) {
			super.useXpathLibrary(libraryName);
			logInfo("useXpathLibrary [" + libraryName + "]");
		}

		/**
		 * Runs the specified JavaScript snippet repeatedly until it evaluates to
		 * "true". The snippet may have multiple lines, but only the result of the last
		 * line will be considered.
		 * 
		 * Note that, by default, the snippet will be run in the runner's test window,
		 * not in the window
		 * of your application. To get the window of your application, you can use the
		 * JavaScript snippet
		 * selenium.browserbot.getCurrentWindow(), and then run your JavaScript in
		 * there
		 * 
		 * @param script
		 *            the JavaScript snippet to run
		 * @param timeout
		 *            a timeout in milliseconds, after which this command will return
		 *            with an error
		 */
		@Override
		public void waitForCondition(String script, String timeout) {
			super.waitForCondition(script, timeout);
			logInfo("waitForCondition [" + script + ":" + timeout + "]");
		}

		/**
		 * Waits for a new frame to load.
		 * 
		 * @param frameAddress
		 *            FrameAddress from the server side
		 * @param timeout
		 *            a timeout in milliseconds, after which this command will return
		 *            with an error
		 */
		@Override
		public void waitForFrameToLoad(String frameAddress, String timeout) {
			super.waitForFrameToLoad(frameAddress, timeout);
			logInfo("waitForFrameToLoad [" + frameAddress + ":" + timeout + "]");
		}

		/**
		 * Waits for a new page to load.
		 * 
		 * You can use this command instead of the "AndWait" suffixes,
		 * "clickAndWait", "selectAndWait", "typeAndWait" etc.
		 * (which are only available in the JS API).
		 * 
		 * Selenium constantly keeps track of new pages loading, and sets a
		 * "newPageLoaded"
		 * flag when it first notices a page load. Running any other Selenium command
		 * after
		 * turns the flag to false. Hence, if you want to wait for a page to load, you
		 * must
		 * wait immediately after a Selenium command that caused a page-load.
		 * 
		 * @param timeout
		 *            a timeout in milliseconds, after which this command will return
		 *            with an error
		 */
		@Override
		public void waitForPageToLoad(String timeout) {
			super.waitForPageToLoad(timeout);
			// The log line appears only after the wait succeeds; a timeout throws from the
			// superclass call and nothing is logged.
			logInfo("waitForPageToLoad [" + timeout + "]");
		}

		/**
		 * Brings the Selenium window to the foreground,
		 * to simulate giving focus to Selenium.
		 * 
		 */
		@Override
		public void windowFocus() {
			super.windowFocus();
			logInfo("windowFocus");
		}

		/**
		 * Resize currently selected window to take up the entire screen
		 * 
		 */
		@Override
		public void windowMaximize() {
			super.windowMaximize();
			logInfo("windowMaximize");
		}

}
