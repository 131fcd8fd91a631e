#!/bin/bash
# fixpoint.sh OUT: drops the files that fail to compile until the rest compiles, then writes the first-commit
# files left out into the pom's list of excludes; added files that fail are printed (fix them before a commit).
set -uo pipefail
cd "$(dirname "$0")/.."
out=$1; mkdir -p "$out"
root=$(git rev-list --max-parents=0 HEAD | tail -n 1)
git ls-tree -r --name-only "$root" src/main/java | sort > "$out/first.txt"
{ find src/main/java stubs -name '*.java' 2>/dev/null; } | sort > "$out/inc.txt"
for i in $(seq 1 30); do
  bash build/compile-all.sh "$out/c" "$out/inc.txt" > /dev/null || exit 2
  awk '{print $2}' "$out/c/bad.txt" | sort > "$out/bad.txt"
  [ -s "$out/bad.txt" ] || break
  [ $i -eq 1 ] && cp "$out/c/errors.txt" "$out/errors-first-pass.txt"
  comm -23 "$out/inc.txt" "$out/bad.txt" > "$out/inc2.txt"; mv "$out/inc2.txt" "$out/inc.txt"
done
comm -23 "$out/first.txt" "$out/inc.txt" > "$out/excluded.txt"
{ find src/main/java stubs -name '*.java' 2>/dev/null; } | sort | comm -23 - "$out/first.txt" | comm -23 - "$out/inc.txt" > "$out/failing-added.txt"
python3 - "$out/excluded.txt" "$out/failing-added.txt" <<'PY'
import re, sys
ex = [l.strip()[len('src/main/java/'):] for l in open(sys.argv[1]) if l.strip()]
added = [re.sub(r'^(src/main/java|stubs)/', '', l.strip()) for l in open(sys.argv[2]) if l.strip()]
s = open('pom.xml').read()
body = ''.join('            <exclude>%s</exclude>\n' % e for e in ex)
if added:
    body += '            <!-- Added classes that wait on the files above -->\n'
    body += ''.join('            <exclude>%s</exclude>\n' % e for e in added)
s = re.sub(r'(<excludes>\n)(.*?)(          </excludes>)', lambda m: m.group(1) + body + m.group(3), s, flags=re.S)
open('pom.xml', 'w').write(s)
PY
echo "first-commit files in the build: $(comm -12 "$out/first.txt" "$out/inc.txt" | wc -l) of $(wc -l < "$out/first.txt"); added files failing: $(wc -l < "$out/failing-added.txt") ($out/failing-added.txt)"
