#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths,
# compiles the app's and the libraries' resources with Debian's aapt into target/resources.ap_
# and writes the libraries' R classes. The committed R classes keep their ids through a
# public.xml made here from them.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
exploded=$target/aar/exploded
generated=$target/generated-sources/r
public=$target/res-public
rm -rf "$exploded" "$generated" "$public" "$target/r-pass1"
mkdir -p "$exploded" "$generated" "$public/values" "$target/r-pass1" "$target/classes" "$target/test-classes"

unpack() { # aar, classes folder
  local dir=$exploded/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do
  [ -e "$target/aar/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

resdirs=() packages=()
for dir in "$exploded"/*/; do
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  resdirs+=(-S "$dir/res")
  find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
  find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} +
done
extra=$(IFS=:; echo "${packages[*]}")

link() { # R output folder, more aapt options
  local out=$1; shift
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" -S "$public" "${resdirs[@]}" -I "$framework" \
    --extra-packages "$extra" -J "$out" "$@"
}

# The first pass tells which resources exist and how many of each type there are.
link "$target/r-pass1" -F "$target/r-pass1/resources.ap_"
aapt dump resources "$target/r-pass1/resources.ap_" > "$target/r-pass1/resources.txt"
python3 "$base/build/ids.py" public "$target/r-pass1/resources.txt" \
  "$public/values/public.xml" "$base/src/main/java/com/example/hdcamerav1/R.java" \
  "$base/src/main/java/androidx/cardview/R.java"
link "$generated" -F "$target/resources.ap_"

# The committed R classes win, once they are seen to name the ids that were compiled.
for package in com/example/hdcamerav1 androidx/cardview; do
  python3 "$base/build/ids.py" check "$generated/$package/R.java" "$base/src/main/java/$package/R.java"
  rm "$generated/$package/R.java"
done
