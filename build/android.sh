#!/usr/bin/env bash
# Unpacks the Android libraries (aar, apklib) that Maven copied to target/libs and test-libs, runs
# aapt over the app's and the libraries' resources, writes R, target/resources.ap_ and Robolectric's
# test config.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
target="$top/target"
libs="$target/libs"
mkdir -p "$target/classes" "$target/empty" "$target/generated-sources/r" \
  "$target/generated-test-resources/com/android/tools"
res_args=()
packages="com.example.applibrarys"
for lib in "$libs"/*.aar "$libs"/*.apklib; do
  [ -e "$lib" ] || continue
  case "$lib" in
    *.apklib) dir="$libs/pulltorefresh" ;;
    *) dir="${lib%.aar}" ;;
  esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$lib" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages="$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
# Robolectric's own aars (androidx.test): their classes go to the test classpath.
for lib in "$target"/test-libs/*.aar; do
  [ -e "$lib" ] || continue
  mkdir -p "$target/test-classes" "${lib%.aar}"
  unzip -q -o "$lib" classes.jar -d "${lib%.aar}"
  unzip -q -o "${lib%.aar}/classes.jar" -d "$target/test-classes"
done
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$packages" \
  -F "$target/resources.ap_"
# The first commit holds com.dorraren.Manifest (the JPush permission) itself.
rm -f "$target/generated-sources/r/com/dorraren/Manifest.java"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.dorraren
PROPS
