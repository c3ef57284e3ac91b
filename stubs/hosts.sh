#!/usr/bin/env bash
# Starts what the framework talks to on this machine (run as root):
#   stubs/hosts.sh start   the local hub at http://localhost:4444/wd/hub: the real Selenium server
#                          2.53.1 (WebDriver and Selenium RC) driving Debian's Chromium under Xvfb;
#                          the SauceLabs stand-in (stubs/saucelabs) on ports 80 and 443 with a key
#                          made now; and stubs/target/truststore.p12, which trusts that key and
#                          GreenMail's
#   stubs/hosts.sh mail    GreenMail (SMTPS on 3465, IMAP on 3143) for the report mail of a suite run
#                          by hand; the tests start their own
#   stubs/hosts.sh stop
# Installs what is missing with apt-get and Maven.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
run="$here/target"
display=:99
greenmail=com.icegreen:greenmail-standalone:1.6.15

stop() {
	for name in server xvfb mail saucelabs; do
		[ -f "$run/$name.pid" ] && kill "$(cat "$run/$name.pid")" 2>/dev/null || true
		rm -f "$run/$name.pid"
	done
}

truststore() {
	mvn -q dependency:copy -Dartifact=$greenmail -DoutputDirectory="$run" -Dmdep.stripVersion=true
	(cd "$run" && jar xf greenmail-standalone.jar greenmail.p12)
	keytool -exportcert -rfc -alias greenmail -keystore "$run/greenmail.p12" -storepass changeit >"$run/greenmail.pem"
	rm -f "$run/truststore.p12"
	keytool -importcert -noprompt -alias greenmail -file "$run/greenmail.pem" \
		-keystore "$run/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
	rm -f "$run/saucelabs.p12"
	keytool -genkeypair -alias saucelabs -keyalg RSA -keysize 2048 -validity 30 -dname CN=saucelabs.com \
		-ext SAN=dns:saucelabs.com,dns:ondemand.saucelabs.com -keystore "$run/saucelabs.p12" \
		-storetype PKCS12 -storepass changeit
	keytool -exportcert -rfc -alias saucelabs -keystore "$run/saucelabs.p12" -storepass changeit >"$run/saucelabs.pem"
	keytool -importcert -noprompt -alias saucelabs -file "$run/saucelabs.pem" \
		-keystore "$run/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null
}

saucelabs() {
	java "$here/saucelabs/SauceLabsStandIn.java" "$run/saucelabs.p12" changeit >"$run/saucelabs.log" 2>&1 &
	echo $! >"$run/saucelabs.pid"
	wait_for https://saucelabs.com/rest/v1/info/status "SauceLabs stand-in" "$run/saucelabs.log" \
		--cacert "$run/saucelabs.pem" --resolve saucelabs.com:443:127.0.0.1
}

hub() {
	if ! command -v chromedriver >/dev/null || ! command -v Xvfb >/dev/null || ! command -v tcpdump >/dev/null; then
		apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q chromium chromium-driver xvfb tcpdump
	fi
	mkdir -p "$run/bin"
	mvn -q -f "$here/hub/pom.xml" dependency:build-classpath -Dmdep.outputFile="$run/classpath"
	# ChromeDriver runs as an unprivileged user, so that Chromium's sandbox works without flags
	# that the framework does not send.
	cat > "$run/bin/chromedriver" <<'SH'
#!/bin/sh
exec setpriv --reuid=nobody --regid=nogroup --clear-groups env HOME=/tmp /usr/bin/chromedriver "$@"
SH
	# Selenium RC's *googlechrome launcher starts "google-chrome" from the PATH.
	cat > "$run/bin/google-chrome" <<'SH'
#!/bin/sh
exec /usr/lib/chromium/chromium --no-sandbox --disable-dev-shm-usage --proxy-bypass-list="<-loopback>" "$@"
SH
	chmod +x "$run/bin/chromedriver" "$run/bin/google-chrome"
	Xvfb "$display" -screen 0 1280x1024x24 >"$run/xvfb.log" 2>&1 &
	echo $! >"$run/xvfb.pid"
	# -forcedBrowserMode makes RC's plain "chrome" open Chromium (it would mean Firefox).
	DISPLAY="$display" PATH="$run/bin:$PATH" java -Dwebdriver.chrome.driver="$run/bin/chromedriver" \
		-cp "$(cat "$run/classpath")" org.openqa.grid.selenium.GridLauncher \
		-port 4444 -forcedBrowserMode '*googlechrome' >"$run/server.log" 2>&1 &
	echo $! >"$run/server.pid"
	wait_for http://localhost:4444/wd/hub/status "hub" "$run/server.log"
}

mail() {
	java -Dgreenmail.setup.test.smtps -Dgreenmail.setup.test.imap -Dgreenmail.hostname=127.0.0.1 \
		-Dgreenmail.users=automation:automation@dorvelia.test \
		-jar "$run/greenmail-standalone.jar" >"$run/mail.log" 2>&1 &
	echo $! >"$run/mail.pid"
	for _ in $(seq 1 30); do
		(exec 3<>/dev/tcp/127.0.0.1/3465) 2>/dev/null && { echo "GreenMail up: SMTPS 3465, IMAP 3143"; return 0; }
		sleep 1
	done
	echo "GreenMail did not start, see $run/mail.log" >&2
	return 1
}

wait_for() {
	for _ in $(seq 1 60); do
		curl -sf "${@:4}" "$1" >/dev/null && { echo "$2 up at $1"; return 0; }
		sleep 1
	done
	echo "$2 did not start, see $3" >&2
	return 1
}

mkdir -p "$run"
case "${1:-}" in
	start) stop; truststore; hub; saucelabs ;;
	mail) [ -f "$run/greenmail-standalone.jar" ] || truststore; mail ;;
	stop) stop ;;
	*) echo "usage: $0 start|mail|stop" >&2; exit 2 ;;
esac
