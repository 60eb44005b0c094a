#!/usr/bin/env bash
# Starts the football API stand-in on the port R.string.host names, with a data file (the sample
# stubs/fixtures.json by default), launches the app in Robolectric from its manifest, prints what
# the main screen shows, and stops the server.
set -eu
cd "$(dirname "$0")"
data=$(realpath "${1:-stubs/fixtures.json}")
port=$(sed -n 's|.*name="host">http://localhost:\([0-9]*\)/<.*|\1|p' src/main/res/values/strings.xml)
python3 stubs/football_server.py "$data" "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=ShowMainScreen -Dsurefire.failIfNoSpecifiedTests=false 2>&1 \
  | sed 's/\x1b\[[0-9;]*m//g' | grep -v -e '^\[Robolectric\]' -e '^Invalid ID'
