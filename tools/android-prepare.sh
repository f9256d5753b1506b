#!/usr/bin/env bash
# Called by maven-antrun-plugin in generate-sources.
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. extracts classes.jar and libs/*.jar of main AARs into target/classes,
#     of test-only AARs into target/test-classes (so both class paths see them)
#  3. runs Debian's aapt (v1): R.java for the app package and every AAR package with
#     resources, plus a binary resources APK; writes Robolectric's test_config.properties
#  0. copies the first-commit files listed in build-files.txt to target/listed-src (only those compile)
# usage: android-prepare.sh BASEDIR BUILD_DIR CLASSES_DIR TEST_CLASSES_DIR ANDROID_ALL_JAR
set -euo pipefail
base=$1; build=$2; classes=$3; testclasses=$4; android_all=$5
tools=$(cd "$(dirname "$0")" && pwd)
app_pkg=${APP_PACKAGE:-com.garreno.app}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

aar=$build/aar; out=$build/aapt
rm -rf "$aar" "$out" "$build/listed-src"
mkdir -p "$build/listed-src"
(cd "$base/src/main/java" && { grep -v '^\s*\(#\|$\)' "$base/build-files.txt" || true; } | xargs -r cp --parents -t "$build/listed-src")
mkdir -p "$aar/main" "$aar/test" "$out/r" "$out/res" "$classes" "$testclasses/com/android/tools"

extract_classes() { # AAR_DIR DEST
  local jar
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

for kind in main test; do
  dest=$classes; [ $kind = test ] && dest=$testclasses
  for f in "$build/aar-files/$kind"/*.aar; do
    [ -f "$f" ] || continue
    d="$aar/$kind/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    extract_classes "$d" "$dest"
  done
done

res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$aar"/main/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  if [ -d "$d/res" ]; then
    name=$(basename "$d")
    cp -r "$d/res" "$out/res/$name"     # staged copy: prunable without touching the AAR
    res_args+=(-S "$out/res/$name")
  fi
  # a library whose R.txt is non-empty has code that refers to its own R class
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
pkgs+=(br.com.alvebex)
extra=$(IFS=:; echo "${pkgs[*]}")
# make aapt2-era AAR resources acceptable to aapt v1 (Android 10 = API 29)
aapt dump resources "$framework" | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$out/framework-attrs.txt"
python3 "$tools/res-compat.py" "${FRAMEWORK_API:-29}" "$out/framework-attrs.txt" "$out/dropped-attrs.txt" "$out"/res/*

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -J "$out/r" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

# put the dropped newer framework attrs back into R.styleable (IDs from android-all)
javap -constants -cp "$android_all" 'android.R$attr' > "$out/android-r-attr.txt"
python3 "$tools/r-patch.py" "$out/r" "$out/dropped-attrs.txt" "$out/android-r-attr.txt" "$aar/main"

cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prepare: $(ls "$aar/main" | wc -l) main AARs, $(ls "$aar/test" | wc -l) test AARs, R for $app_pkg + ${#pkgs[@]} library packages"
