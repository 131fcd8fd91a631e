#!/bin/bash
# try-tests.sh NAME [-Dtest=...]: copies the work tree to /tmp/wt-NAME, drops what does not compile
# there (build/fixpoint.sh), and runs the tests in that copy, so that several people can try at once.
set -uo pipefail
cd "$(dirname "$0")/.."
name=$1; shift
wt=/tmp/wt-$name
mkdir -p "$wt"
rsync -a --delete --exclude /target --exclude /stubs --exclude /src ./ "$wt/"
rsync -a --delete src stubs "$wt/" 2>/dev/null || rsync -a --delete src "$wt/"
[ -d "$wt/target/aar-res" ] || cp -r target "$wt/"
cd "$wt"
bash build/fixpoint.sh "$wt/target/fp" || exit 2
cat "$wt/target/fp/failing-added.txt"
xargs -r rm -f < "$wt/target/fp/failing-added.txt"
mvn -B -o -ntp -q test-compile 2>&1 | grep -E 'ERROR.*\.java' | head -50
mvn -B -o -ntp test -DfailIfNoTests=false -Dsurefire.failIfNoSpecifiedTests=false "$@" 2>&1 | grep -E 'Tests run|FAIL|ERROR|Exception' | head -60
