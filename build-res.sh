#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar and runs aapt: R for the app, com.libefx,
# yuku.ambilwarna and appcompat, the resource package and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t="$PWD/target"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  rm -rf "$t/aar/$name" && mkdir -p "$t/aar/$name"
  unzip -qo "$aar" -d "$t/aar/$name"
  case "$name" in monitor|espresso-idling-resource) dest="$t/test-classes" ;; *) dest="$t/classes" ;; esac
  for jar in "$t/aar/$name"/classes.jar "$t/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S "$t/aar/ambilwarna/res" -S "$t/aar/appcompat-v7/res" -A src/main/assets \
  --extra-packages yuku.ambilwarna:com.libefx:android.support.v7.appcompat \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.briledor.bokeh.effect
PROPS
