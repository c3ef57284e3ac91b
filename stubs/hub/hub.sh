#!/usr/bin/env bash
# The local hub at http://localhost:4444/wd/hub: the real Selenium server 2.53.1 (WebDriver and
# Selenium RC) driving Debian's Chromium under Xvfb. Not a stand-in.
#   stubs/hub/hub.sh start   installs what is missing (as root), starts Xvfb and the server
#   stubs/hub/hub.sh stop
set -eu
here=$(cd "$(dirname "$0")" && pwd)
run="$here/target/run"
display=:99

stop() {
	for name in server xvfb; do
		[ -f "$run/$name.pid" ] && kill "$(cat "$run/$name.pid")" 2>/dev/null || true
		rm -f "$run/$name.pid"
	done
}

start() {
	if ! command -v chromedriver >/dev/null || ! command -v Xvfb >/dev/null; then
		apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q chromium chromium-driver xvfb
	fi
	mkdir -p "$run/bin"
	mvn -q -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$run/classpath"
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
	for _ in $(seq 1 60); do
		curl -sf http://localhost:4444/wd/hub/status >/dev/null && { echo "hub up at http://localhost:4444/wd/hub"; return 0; }
		sleep 1
	done
	echo "hub did not start, see $run/server.log" >&2
	return 1
}

case "${1:-}" in
	start) stop; start ;;
	stop) stop ;;
	*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
