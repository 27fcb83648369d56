#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): jetifies the android.support AARs, unpacks every AAR,
# puts their classes on the class path, and links all resources with Debian's aapt into R classes and
# a resource APK that Robolectric loads (test_config.properties).
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aars/jetified $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/assets

for f in $T/aars/support/*.aar; do
  out=$T/aars/jetified/$(basename "$f")
  [ -f "$out" ] || java -cp "$T/jetifier/*" build/Jetify.java "$f" "$out"
done

unpack() { # aar, class output dir
  local name dir
  name=$(basename "$1" .aar); dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true; done
  return 0
}
for f in $T/aars/main/*.aar $T/aars/jetified/*.aar; do unpack "$f" $T/classes; done
for f in $T/aars/test/*.aar; do unpack "$f" $T/test-classes; done

resdirs=(-S src/main/res); pkgs=()
for f in $T/aars/main/*.aar $T/aars/jetified/*.aar; do
  dir=$T/aar/$(basename "$f" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$extra" -J $T/generated-sources/r -A $T/assets -F $T/resources.ap_

root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/$T/assets
android_custom_package=com.mimerel.propertyred
PROPS
