#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml, maven-antrun-plugin).
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# compile and test class paths, and links the app's resources with Debian's aapt into the R sources
# and the resources APK that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-ids/values"

unpack() { # $1: folder of copied AARs, $2: class folder their classes go to
  for a in "$1"/*/*.aar; do
    [ -f "$a" ] || continue
    o="$T/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$o"
    if [ -f "$o/classes.jar" ]; then unzip -qo "$o/classes.jar" -d "$2"; fi
    for j in "$o"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

# aapt v1 rejects three things in these AARs: <id name=""/> in values, format= on android: attrs,
# and forward @id/ references (every id of every AAR is declared in one extra values file).
RES=(-S src/main/res)
PKGS=com.gartavio.pagerlayoutmanager
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for r in "$T"/aar/*/R.txt; do awk '$2 == "id" { print "  <item type=\"id\" name=\"" $3 "\"/>" }' "$r"; done | sort -u
  echo '</resources>'
} > "$T/aar-ids/values/ids.xml"
for o in "$T"/aar/*/; do
  [ -d "$o/res" ] && [ -n "$(ls -A "$o/res")" ] || continue
  for v in "$o"/res/values*/*.xml; do
    [ -f "$v" ] || continue
    sed -i -E -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
              -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' "$v"
  done
  RES+=(-S "$o/res")
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$o/AndroidManifest.xml" | head -1)"
done
RES+=(-S "$T/aar-ids")
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$PKGS" -F "$T/resources.ap_"

echo "android_resource_apk=$(pwd)/$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
