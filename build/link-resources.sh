#!/usr/bin/env bash
# Links the app's res with the res of every unpacked AAR through Debian's aapt, writes R.java for the
# app and each library package, puts the AARs' classes into target/classes and writes the
# test_config.properties through which Robolectric finds the resource package and the manifest.
# Usage: link-resources.sh TARGET_DIR
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
work=$target/aar-res
gen=$target/generated-sources/r
app_package=zalbezo.avif.image.viewer.converter.pdf
test_aars="monitor-1.8.0 core-1.6.1 espresso-idling-resource-3.7.0"
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$work" "$gen" "$aars"
mkdir -p "$work" "$gen" "$aars" "$target/classes" "$target/classes-aar"
for aar in "$target"/aar-files/*.aar; do
  unzip -qo "$aar" -d "$aars/$(basename "$aar" .aar)"
done
res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  case " $test_aars " in *" $name "*) continue ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes-aar"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes-aar"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  # What Debian's old aapt can't read in the library res is rewritten in a copy.
  copy=$work/$name
  cp -r "$dir/res" "$copy"
  find "$copy" -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])(-|$)' || true; } | xargs -r rm -rf
  { grep -rlE 'app:layout_constraint|ConstraintLayout' "$copy"/layout* 2>/dev/null || true; } | xargs -r rm -f
  macros=$(cat "$copy"/values*/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' || true)
  for f in $(find "$copy" -name '*.xml'); do
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
      s#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g;
      s#<macro name="[^"]*">[^<]*</macro>##g;
      s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g;
      s#<attr name="android:lStar"[[:space:]]*/>##g' "$f"
    case "$f" in */layout*) sed -i 's#"@id/#"@+id/#g' "$f" ;; esac
  done
  while IFS= read -r m; do
    [ -n "$m" ] || continue
    mname=$(sed -E 's#<macro name="([^"]*)">.*#\1#' <<<"$m")
    mval=$(sed -E 's#<macro name="[^"]*">([^<]*)</macro>#\1#' <<<"$m")
    { grep -rl "@macro/$mname\b" "$copy" || true; } | xargs -r sed -i "s#@macro/$mname\b#$mval#g"
  done <<<"$macros"
  res_args+=(-S "$copy")
done

cp -r "$target/classes-aar/." "$target/classes/"
extra=$(IFS=:; echo "${packages[*]}")
echo "$extra" > "$target/aar-packages.txt"
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
  --custom-package "$app_package" --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"

# Library classes read ColorStateListItem_android_lStar, which the old framework doesn't know.
for r in $(find "$gen" -name R.java); do
  sed -i -E 's#^([[:space:]]*)public static int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static int ColorStateListItem_android_lStar = \2;#' "$r"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
