#!/usr/bin/env bash
# Android resource + AAR step of the Maven build (run by exec-maven-plugin in generate-sources).
#  0. unzips each AAR that maven-dependency-plugin copied to target/aar (main) and
#     target/aar-test (test-only) and patches what aapt 1 / plain Java cannot take as is;
#  1. extracts every classes.jar (and libs/*.jar) into target/classes (test AARs: target/test-classes),
#     which is how the AAR classes get onto the compile, test and run class paths;
#  2. runs Debian's aapt (v10) on src/main/res + every AAR's res/ against framework-res.apk
#     (API 29): target/resources.ap_ (binary resources for Robolectric) and R.java for the app;
#     each AAR package that has resources gets an R whose nested classes extend the app's
#     (R_MODE=stubs, default; tiny to compile) or a full copy (R_MODE=full: aapt --extra-packages);
#  3. writes com/android/tools/test_config.properties, which Robolectric reads to find
#     the resource apk and the manifest.
# Usage: aar-res.sh <basedir> <build-dir>.  Env: AAPT, FRAMEWORK_RES, R_MODE, VERBOSE=1
set -euo pipefail
BASE=${1:?basedir}
OUT=${2:?build dir}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_MODE=${R_MODE:-stubs}
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$OUT/generated-sources/aapt
APK=$OUT/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# 0 + 1. unzip, patch, extract classes (only for AARs that are new or changed)
mkdir -p "$OUT/classes" "$OUT/test-classes"
for f in "$OUT"/aar/*.aar "$OUT"/aar-test/*.aar; do
  [ -f "$f" ] || continue
  d=${f%.aar}
  [ -f "$d/.done" ] && [ "$d/.done" -nt "$f" ] && continue
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  if [ -d "$d/res" ]; then
    # AAPT2-era values that aapt 1 rejects: <id name=x/> -> <item type="id" name=x/>;
    # format= on a redeclared android: attribute (constraintlayout 2.1)
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e \
      's{<id(\s)}{<item type="id"$1}g; s{</id>}{</item>}g;
       s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
       s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g' {} +
    # aapt 1 rejects @id/x before the @+id/x that declares it (material, pictureselector)
    find "$d/res" -path '*/layout*/*.xml' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  fi
  # AARs still built against the old Support Library (the refresh-layout 2.0.6 ones):
  # rewrite android.support.* references to AndroidX, as Gradle's Jetifier would
  if unzip -p "$d/classes.jar" '*.class' 2>/dev/null \
      | grep -ac 'android/support/\(annotation\|design\|v7\|v4/app\|v4/view\|v4/widget\|v4/content\)/' >/dev/null; then
    java "$BASE/build/Jetify.java" "$d/classes.jar" "$d/classes-jetified.jar" >"$d/jetify.log"
    [ "${VERBOSE:-}" = 1 ] && cat "$d/jetify.log"
    mv "$d/classes-jetified.jar" "$d/classes.jar"
  fi
  case "$f" in */aar-test/*) dest=$OUT/test-classes ;; *) dest=$OUT/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  touch "$d/.done"
done

# 2. aapt, unless nothing changed since the last run
app_pkg=$(pkg_of "$MANIFEST")
res_args=(-S "$BASE/src/main/res")   # first -S wins: the app overrides libraries
libs=(com.selmevia.common io.rong.imkit)   # the base library and the IM kit stand-in read their own R too
for d in "$OUT"/aar/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then         # the AAR has resources, so its classes read <package>.R
    p=$(pkg_of "$d/AndroidManifest.xml")
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && libs+=("$p")
  fi
done
mapfile -t libs < <(printf '%s\n' "${libs[@]}" | sort -u)

# 3. where Robolectric finds the binary resources (absolute paths)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$app_pkg
EOF
stamp=$OUT/aapt.stamp
if [ -f "$stamp" ] && [ -f "$APK" ] && [ "$(cat "$stamp")" = "$R_MODE ${libs[*]}" ] \
   && [ -z "$(find "$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/assets" "$OUT"/aar/*/.done "$BASE/build" \
              -newer "$APK" -print -quit 2>/dev/null)" ]; then
  exit 0
fi
rm -f "$stamp"; rm -rf "$GEN"; mkdir -p "$GEN"
cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" -J "$GEN" -F "$APK")
[ -d "$BASE/src/main/assets" ] && cmd+=(-A "$BASE/src/main/assets")   # packed into resources.ap_
if [ "$R_MODE" = full ]; then
  cmd+=(--extra-packages "$(IFS=:; echo "${libs[*]}")")
fi
printf '%q ' "${cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
[ "${VERBOSE:-}" = 1 ] && cat "$OUT/aapt-command.txt"
"${cmd[@]}"

if [ "$R_MODE" != full ]; then
  app_r=$GEN/${app_pkg//.//}/R.java
  # let library R classes extend the app's: a field reference androidx.appcompat.R$attr.x
  # resolves to the inherited com.selmevia.muse.R$attr.x at link time
  perl -pi -e 's/^    public static final class (\w+) \{/    public static class $1 {/' "$app_r"
  types=$(sed -n 's/^    public static class \([a-z_]*\) {$/\1/p' "$app_r")
  for p in "${libs[@]}"; do
    mkdir -p "$GEN/${p//.//}"
    {
      echo "package $p;"
      echo "/** Generated by build/aar-res.sh: every id is $app_pkg.R's. */"
      echo "public final class R {"
      echo "    private R() {}"
      for t in $types; do echo "    public static final class $t extends $app_pkg.R.$t {}"; done
      echo "}"
    } > "$GEN/${p//.//}/R.java"
  done
fi

echo "$R_MODE ${libs[*]}" > "$stamp"
