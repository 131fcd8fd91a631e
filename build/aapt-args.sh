# Sourced by aars.sh and compile-all.sh: the packages aapt makes R for (the app's and each unpacked
# AAR's) and the AARs' resource folders, from target/aar-res.
extra=com.lanvenex.video:com.lanvenex.mdns:com.lanvenex.msg.lib:com.tencent.qqlivetv.uikit
res_args=()
for d in target/aar-res/*/res; do
  [ -n "$(ls -A "$d" 2>/dev/null)" ] || continue
  res_args+=(-S "$d")
  extra=$extra:$(grep -o 'package="[^"]*"' "$(dirname "$d")/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
done
