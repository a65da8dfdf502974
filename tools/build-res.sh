#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
# jetifies them, generates R with Debian's aapt and writes Robolectric's test_config.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
mkdir -p target/classes target/generated-sources/r target/test-classes/com/android/tools
res_args=(-S src/main/res)
pkgs=()
for aar in target/aar/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d target/classes -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d target/classes -x 'META-INF/*'; done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
java tools/Jetify.java target/classes
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$extra"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
cat > target/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/resources.ap_
android_custom_package=$app_pkg
CFG
