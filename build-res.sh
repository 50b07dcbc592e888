#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and runs aapt: R for the app, com.libefx and
# yuku.ambilwarna, the resource package and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t="$PWD/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$t/aar/$name" && mkdir -p "$t/aar/$name"
  unzip -qo "$aar" -d "$t/aar/$name"
  case "$name" in ambilwarna) dest="$t/classes" ;; *) dest="$t/test-classes" ;; esac
  [ -f "$t/aar/$name/classes.jar" ] && unzip -qo "$t/aar/$name/classes.jar" -d "$dest"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$t/aar/ambilwarna/res" -A src/main/assets --extra-packages yuku.ambilwarna:com.libefx \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.briledor.bokeh.effect
PROPS
