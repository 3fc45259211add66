#!/usr/bin/env bash
# Prepares what Gradle's Android plugin would before compiling, for build/mvn:
#  1. target/src-main: src/main/java less the files named in build/left-out.txt (Ant-style globs).
#  2. target/android/aars.jar: the classes of the AARs that build/aars.xml lists.
#  3. R for the app and for each library package, and target/android/resources.ap_, by Debian's aapt
#     over src/main/res and every AAR's res (framework: android-framework-res).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
mkdir -p "$out"

# 1. sources
rm -rf target/src-main && mkdir -p target/src-main
grep -v '^\s*\(#\|$\)' build/left-out.txt | sed -e 's/[.]/\\./g' -e 's/\*\*/@@/g' -e 's/\*/[^\/]*/g' -e 's/@@/.*/g' -e 's/^/^/' -e 's/$/$/' >"$out/left-out.re"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | grep -v -E -f "../../../$out/left-out.re" || true) >"$out/included.txt"
(cd src/main/java && tr '\n' '\0' <"../../../$out/included.txt" | xargs -0 -r cp --parents -t ../../../target/src-main)

# 2. AAR classes
if [ ! -f "$out/aars.jar" ] || [ build/aars.xml -nt "$out/aars.jar" ]; then
  rm -rf "$out/aar" "$out/aar-x" "$out/aar-classes"
  mvn -q -B -f build/aars.xml dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$PWD/$out/aar"
  mkdir -p "$out/aar-classes"
  for a in "$out"/aar/*.aar; do
    d="$out/aar-x/$(basename "$a" .aar)"; mkdir -p "$d"
    (cd "$d" && jar xf "../../../../$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out/aar-classes" && jar xf "../../../$j")
    done
  done
  find "$out/aar-classes/META-INF" -type f ! -name "*.kotlin_module" -delete  # Kotlin needs the .kotlin_module files to see top-level functions
  # Debian's aapt knows no <id> tag in values (aapt2 does): write them in the older <item type="id"> form.
  grep -rl '<id name=' "$out"/aar-x/*/res/values* 2>/dev/null | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' 
  (cd "$out/aar-classes" && jar cf ../aars.jar .)
fi

# 3. R and the resource table
resdirs=(-S src/main/res); pkgs=com.calvera.lib.formengine:com.calvera.lib.gandalf:com.calvera.lib.media:com.calvera.lib.network:com.calvera.lib.onboarding:com.calvera.lib.autocomplete
for d in "$out"/aar-x/*; do
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs="$pkgs:$p"
done
rm -rf "$out/gen" && mkdir -p "$out/gen"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m -J "$out/gen" -M src/main/AndroidManifest.xml "${assets[@]}" "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --extra-packages "$pkgs" \
  -F "$out/resources.ap_"
