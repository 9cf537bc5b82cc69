#!/usr/bin/env bash
# The Android build step that Maven lacks: unpacks the AARs' classes into target/classes, links the app's
# resources with theirs through Debian's aapt (writing R.java and the resource apk), and writes what
# Robolectric and the stand-in servers read (test_config.properties, the hosts file, the TLS keystore).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"
res=() pkgs=com.obtavo.android.ezeengage
for a in "$T"/aars/*.aar; do
  d=${a%.aar}; [ -d "$d" ] || unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=":$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
assets=src/main/assets; [ -d $assets ] || assets=$T/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/$assets
android_custom_package=com.zennora.obtavo
P
echo "127.0.0.1 localhost portal.wifigate.example adserver.example cloud.wifigate.example wifi-api.example" > "$T/hosts"
[ -f "$T/stub-tls.p12" ] || keytool -genkeypair -keystore "$T/stub-tls.p12" -storetype PKCS12 -storepass changeit \
  -alias stub -keyalg RSA -validity 3650 -dname CN=adserver.example \
  -ext SAN=dns:adserver.example,dns:cloud.wifigate.example,dns:wifi-api.example 2>/dev/null
# The compile class path, for checking single files with javac (read by the helpers and the start).
printf '%s:%s' "$T/classes" "$(cat "$T/cp-deps.txt")" > "$T/cp.txt"
