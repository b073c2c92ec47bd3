#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path
# (target/aar-jars, read by addjars-maven-plugin), makes R with Debian's aapt from the app's
# res and the AARs' res as overlays, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aars $T/aar-jars $T/generated-sources/r
mkdir -p $T/aars $T/aar-jars $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() ; pkgs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && cp "$dir/classes.jar" "$T/aar-jars/$name.jar"
  if [ -d "$dir/libs" ]; then
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && cp "$j" "$T/aar-jars/$name-$(basename "$j")"; done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt is v1: three fixes to the aapt2-era XML of the AARs.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# aapt v1 has no "navigation" resource type: the graphs go in as xml resources, and R gets a
# navigation class with the same ids (NavInflater reads a graph with Resources.getXml).
rm -rf $T/res-app && cp -r src/main/res $T/res-app
if [ -d $T/res-app/navigation ]; then
  mkdir -p $T/res-app/xml && mv $T/res-app/navigation/*.xml $T/res-app/xml/ && rmdir $T/res-app/navigation
fi
# The app also loads its fonts as assets (Typeface.createFromAsset "font/..."): the same files.
rm -rf $T/assets && mkdir -p $T/assets/font && cp src/main/res/font/*.ttf $T/assets/font/
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $T/res-app "${res_args[@]}" -A $T/assets \
  -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
R=$T/generated-sources/r/com/galvadex/lineadirecta/R.java
nav=$(sed -n '/class xml {/,/}/p' "$R" | grep -oE 'public static final int navigation_[A-Za-z0-9_]+=0x[0-9a-f]+;' | sed 's/^/        /')
if [ -n "$nav" ]; then
  printf '    public static final class navigation {\n%s\n    }\n}\n' "$nav" > $T/nav-class.txt
  sed -i '$ d' "$R" && cat $T/nav-class.txt >> "$R"
fi
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.galvadex.lineadirecta
PROPS
