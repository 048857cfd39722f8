#!/bin/bash
# Unpacks the AARs Maven copied, puts their classes on the class paths, and runs aapt over the
# app's res/ and each AAR's res/: R for every package the code imports, and the resource APK
# that Robolectric loads.
set -e
TARGET="$1"; FRAMEWORK="$2"
BASE="$(cd "$(dirname "$0")/.." && pwd)"
EXPLODED="$TARGET/aars-exploded"
mkdir -p "$EXPLODED" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"
# R packages that the project's code imports besides the manifest's own
EXTRA="com.lanravia.smartvideoplayer:ir.quavilin.rtlizer:ir.quavilin.smartloading:com.lanravia.nargeel.rtlizer:com.lanravia.coffin:ir.dorrora.mobilepayment:ir.normebex.mpl.pecpayment"
RES_ARGS=()
for aar in "$TARGET"/aars-all/*.aar; do
  name="$(basename "$aar" .aar)"
  dir="$EXPLODED/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$aar"); touch "$dir/.done"
  fi
  if [ -f "$TARGET/aars/$name.aar" ]; then dest="$TARGET/classes"; else dest="$TARGET/test-classes"; fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked-$(basename "$dest")" ]; then
    (cd "$dest" && unzip -qo "$dir/classes.jar"); touch "$dir/.unpacked-$(basename "$dest")"
  fi
  [ "$dest" = "$TARGET/classes" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    EXTRA="$EXTRA:$pkg"
  fi
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$TARGET/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$TARGET/resources.ap_"
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.infinite8.tanzashena
PROPS
