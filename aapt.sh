#!/bin/bash
# Run by Maven (generate-sources) after dependency:build-classpath wrote target/aars.txt: AAR classes ->
# target/classes; app+AAR res -> aapt (API 29 framework) -> resources.ap_ + R classes; Robolectric test_config.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/r"; mkdir -p "$T/aar" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for aar in $(tr : ' ' < "$T/aars.txt"); do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt1 lacks aapt2's <id name=../> shorthand; android:lStar (API 31, core>=1.7.0) is unknown to the
    # API 29 framework: make it a local attr so R.styleable.ColorStateListItem_android_lStar still exists.
    sed -i -e 's/<id name=/<item type="id" name=/' \
      -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
      "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/r" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/r" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.gartarel.ultimatepiano
PROPS
