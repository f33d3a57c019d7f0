#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to
# target/classes, their resources to aapt, which makes R for the app and each library
# (target/generated-sources/r) and the resource table target/resources.ap_ that Robolectric reads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; ex="$target/aar-exploded"
mkdir -p "$ex" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
resargs=(); pkgs=()
for aar in "$aars"/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$ex/$name"
  # androidx.test AARs come with Robolectric: their classes serve the tests only
  case "$name" in androidx.test.*) out="$target/test-classes";; *) out="$target/classes";; esac
  mkdir -p "$out"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ] || [ ! -e "$out/.aar-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; touch "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    for jar in "$dir"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; fi; done
    touch "$out/.aar-$name"
  fi
  case "$name" in androidx.test.*) continue;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.hx.sobu
PROPS
