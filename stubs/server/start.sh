#!/bin/sh
# Starts the stand-in school server (stubs/server/Server.java) in the background and waits until it serves.
#   sh stubs/server/start.sh [--fresh] [port=443]       (from anywhere; binding 443 needs root)
# Compiles stubs/server/*.java into target/server/classes. Writes target/server/: server.log, server.pid,
# server.p12 + truststore.p12 (the tests' -Djavax.net.ssl.trustStore), otp-outbox.txt (the OTPs "sent").
# Idempotent: a live server that answers, with its truststore in place and no newer source, seed or hosts
# file, is left alone; otherwise (or with --fresh: state back to the seed, as the tests' TestSupport.startServer
# asks once per test JVM) the server it started earlier (server.pid) is stopped and a new one started.
# Stop: kill "$(cat target/server/server.pid)"
set -eu
cd "$(dirname "$0")/../.."
FRESH=; if [ "${1:-}" = --fresh ]; then FRESH=1; shift; fi
PORT=${1:-443}
D=target/server
mkdir -p "$D"
exec 9>"$D/start.lock"
flock 9                      # one start at a time
alive() { st=$(ps -o stat= -p "$1" 2>/dev/null) && [ -n "$st" ] && [ "${st#Z}" = "$st" ]; }
stale() { [ -n "$(find stubs/server -newer "$D/server.pid" \( -name '*.java' -o -name seed.json -o -name hosts \) 2>/dev/null)" ]; }
if [ ! -f "$D/server.pid" ]; then   # target/ was cleaned while a server it started still runs: adopt it
  pid=$(ss -Hltnp "sport = :$PORT" 2>/dev/null | sed -n 's/.*pid=\([0-9]*\).*/\1/p' | head -n 1)
  if [ -n "$pid" ] && tr '\0' ' ' < "/proc/$pid/cmdline" | grep -q ' Server .*stubs/server/seed.json'; then echo "$pid" > "$D/server.pid"; touch -d @0 "$D/server.pid"; fi
fi
if [ -f "$D/server.pid" ] && alive "$(cat "$D/server.pid")"; then
  if [ -z "$FRESH" ] && [ -f "$D/truststore.p12" ] && ! stale \
     && curl -s -o /dev/null --max-time 5 --cacert "$D/server.pem" --resolve "localhost:$PORT:127.0.0.1" "https://localhost:$PORT/" 2>/dev/null; then
    echo "already running (pid $(cat "$D/server.pid"))"; exit 0
  fi
  kill "$(cat "$D/server.pid")" 2>/dev/null || true
  i=0; while alive "$(cat "$D/server.pid")" && [ $i -lt 50 ]; do sleep 0.1; i=$((i + 1)); done
fi
if [ ! -f "$D/classes/Server.class" ] || [ -n "$(find stubs/server -name '*.java' -newer "$D/classes/Server.class")" ]; then
  rm -rf "$D/classes"
  javac -nowarn -d "$D/classes" stubs/server/*.java
fi
nohup java -Djava.awt.headless=true -cp "$D/classes" Server "$PORT" stubs/server/hosts stubs/server/seed.json "$D" > "$D/server.log" 2>&1 9>&- &
echo $! > "$D/server.pid"
i=0
until grep -q 'ready after' "$D/server.log"; do
  i=$((i + 1))
  if [ $i -gt 600 ] || ! alive "$(cat "$D/server.pid")"; then cat "$D/server.log"; exit 1; fi
  sleep 0.1
done
keytool -exportcert -rfc -alias server -keystore "$D/server.p12" -storepass changeit -file "$D/server.pem" >/dev/null 2>&1
tail -n 1 "$D/server.log"
