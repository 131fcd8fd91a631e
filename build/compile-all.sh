#!/bin/bash
# compile-all.sh OUT [FILELIST]: one javac pass over src/main/java, stubs and fresh R (made by aapt into OUT/r),
# errors to OUT/errors.txt; the per-file error counts to OUT/bad.txt. Needs `mvn generate-sources` run once
# (target/aar-res, target/classes with the AARs' classes) and target/classpath.txt (mvn dependency:build-classpath).
set -uo pipefail
cd "$(dirname "$0")/.."
out=$1; list=${2:-}
mkdir -p "$out/r" "$out/classes"
. build/aapt-args.sh
rm -rf "$out/r"/*
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/r" > "$out/aapt.txt" 2>&1 || { cat "$out/aapt.txt"; exit 2; }
if [ -n "$list" ]; then cp "$list" "$out/files.txt"; else
  { find src/main/java stubs -name '*.java' 2>/dev/null; } | sort > "$out/files.txt"; fi
find "$out/r" -name R.java > "$out/rfiles.txt"
cp=$(grep -v '\.aar$' < <(tr ':' '\n' < target/classpath.txt) | paste -sd:)
javac -J-Xmx3g -nowarn -Xmaxerrs 1000000 -proc:none --release 17 -encoding UTF-8 -implicit:none \
  -cp "target/classes:$cp" -sourcepath /nonexistent -d "$out/classes" @"$out/files.txt" @"$out/rfiles.txt" > "$out/errors.txt" 2>&1
grep -oE '^[^: ]+\.java:[0-9]+: error' "$out/errors.txt" | cut -d: -f1 | sort | uniq -c | sort -rn > "$out/bad.txt"
echo "$(wc -l < "$out/files.txt") files, $(wc -l < "$out/bad.txt") with errors, $(grep -c ': error' "$out/errors.txt") errors -> $out/errors.txt"
