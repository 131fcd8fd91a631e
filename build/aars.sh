#!/bin/bash
# Puts each AAR's classes on the class path (target/classes) and makes R, for the app's packages
# and for each AAR's package, with Debian's aapt; the same step packs the resources for Robolectric.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-res
app_pkg=com.ktkid.video
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$t/aar-res/$name
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" 'classes.jar' 'res/*' 'libs/*.jar' AndroidManifest.xml -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -x 'META-INF/*' -d $t/classes 2>/dev/null || [ $? -eq 11 ]
    done
    touch "$out/.done"
  fi
done
. build/aapt-args.sh
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/native
for lib in DES qqlivetv marsxlog; do
  [ $t/native/lib$lib.so -nt build/native-stub.c ] || gcc -shared -fPIC -o $t/native/lib$lib.so build/native-stub.c
done
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$t/resources.ap_
android_custom_package=$app_pkg
PROPS
