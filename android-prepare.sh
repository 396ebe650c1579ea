#!/bin/sh
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin has listed the resolved
# AAR files, in Maven's resolution order, in <target>/aars-main.txt and <target>/aars-test.txt.
#   1. unzip each AAR to <target>/aars/<artifactId>-<version>/ (the pom then puts its classes.jar
#      on the classpath)
#   2. aapt v1: app res + every main AAR's res -> <target>/resources.ap_ and the app's R.java; then
#      one R.java per library package holding that library's symbols (its R.txt) with the final,
#      constant ids (like AGP; aapt's --extra-packages would copy the whole table into every package)
#   3. <target>/test-classes/com/android/tools/test_config.properties for Robolectric
set -eu
cd "$(dirname "$0")"
T=${1:-target}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
rm -rf "$T/generated-sources/r" "$T"/aars/R-*.txt
mkdir -p "$T/aars" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

set -- -S src/main/res                      # aapt: the first -S wins on conflicts
[ -d src/main/assets ] && set -- "$@" -A src/main/assets
for list in main test; do
  for aar in $(tr ':' ' ' < "$T/aars-$list.txt"); do
    lib=$T/aars/$(basename "$aar" .aar)
    rm -rf "$lib"
    unzip -qo "$aar" classes.jar R.txt 'res/*' 'assets/*' AndroidManifest.xml -d "$lib" 2>/dev/null || true
    [ -f "$lib/classes.jar" ] || (cd "$lib" && jar cf classes.jar AndroidManifest.xml)  # keep the classpath entry valid
    [ $list = main ] || continue
    if [ -d "$lib/res" ]; then
      # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, a format on android: attrs,
      # and forward "@id/x" references in layouts (aapt v1 wants "@+id/x")
      find "$lib/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$lib/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      set -- "$@" -S "$lib/res"
    fi
    [ -d "$lib/assets" ] && set -- "$@" -A "$lib/assets"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -f "$lib/R.txt" ] && cat "$lib/R.txt" >> "$T/aars/R-$pkg.txt"
  done
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "$@" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --output-text-symbols "$T/aars"

for syms in "$T"/aars/R-*.txt; do
  pkg=${syms##*/R-}; pkg=${pkg%.txt}
  # a library R class that the sources hold already (with its own ids) is not generated again
  [ -f "src/main/java/$(echo "$pkg" | tr . /)/R.java" ] && continue
  mkdir -p "$T/generated-sources/r/$(echo "$pkg" | tr . /)"
  awk 'NR == FNR { final[$2 " " $3] = $0; next }
       ($2 " " $3) in final && !seen[$2 " " $3]++ { print final[$2 " " $3] }' "$T/aars/R.txt" "$syms" |
  sort -s -k2,2 | awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";\npublic final class R {" }
    $2 != type { if (type) print "  }"; type = $2; print "  public static final class " type " {" }
    { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "    public static final " $1 " " $3 " = " v ";" }
    END { if (type) print "  }"; print "}" }' > "$T/generated-sources/r/$(echo "$pkg" | tr . /)/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/$MANIFEST
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_PKG
PROPS
