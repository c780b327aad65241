#!/usr/bin/env bash
# Joins the Android libraries (AARs in target/aar, copied there by Maven) to the build, and compiles
# the app's resources with Debian's aapt into the resource APK that Robolectric reads.
#  - each AAR's classes.jar and libs/*.jar go into target/classes (on every class path); their
#    META-INF/*.kotlin_module files are renamed per AAR so that none overwrites another;
#  - one aapt call makes target/android/resources.ap_ and the R classes of the library packages;
#    only those whose R.java is not checked in join the sources (target/generated-sources/r);
#  - every id of the checked-in R.java files (attr aside: aapt v1 can't pin them) must be the one
#    that aapt assigned, or the build fails.
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
}

T=target
UNPACK=$T/aar-unpacked
OUT=$T/android
GEN=$T/generated-sources/r
rm -rf "$UNPACK" "$OUT" "$GEN"
mkdir -p "$UNPACK" "$OUT/r" "$GEN" "$T/classes"

res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$UNPACK/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"

  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    tmp=$dir/jar-$(basename "$jar" .jar)
    mkdir -p "$tmp"
    unzip -q -o "$jar" -d "$tmp"
    for module in "$tmp"/META-INF/*.kotlin_module; do
      [ -f "$module" ] && mv "$module" "$tmp/META-INF/${name}-$(basename "$module")"
    done
    cp -R "$tmp"/. "$T/classes/"
  done

  if [ -d "$dir/res" ]; then
    # aapt v1 rejects the short <id name="x"/> form.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -F "$OUT/resources.ap_" -m -J "$OUT/r" --extra-packages "$extra"

for pkg in "${packages[@]}"; do
  path=${pkg//.//}
  if [ ! -f "src/main/java/$path/R.java" ] && [ -f "$OUT/r/$path/R.java" ]; then
    mkdir -p "$GEN/$path"
    cp "$OUT/r/$path/R.java" "$GEN/$path/R.java"
  fi
done

# Compare the checked-in ids with the table that aapt made.
aapt dump resources "$OUT/resources.ap_" | awk '
  $1 == "spec" && $2 == "resource" {
    n = $4; sub(/^[^:]*:/, "", n); sub(/:$/, "", n); gsub(/\./, "_", n)
    print n, $3
  }' | sort -u > "$OUT/assigned.txt"
for r in $(find src/main/java -name R.java); do
  awk '
    /static final class/ { t = $5 }
    /public static int / && t != "attr" && t != "styleable" {
      n = $4; v = $6; sub(/;$/, "", v)
      printf "%s/%s 0x%08x\n", t, n, v
    }' "$r"
done | sort -u > "$OUT/pinned.txt"
missing=$(comm -23 "$OUT/pinned.txt" "$OUT/assigned.txt")
if [ -n "$missing" ]; then
  echo "android.sh: aapt did not give these checked-in ids (name, id in R.java):" >&2
  echo "$missing" >&2
  exit 1
fi
echo "android.sh: $(wc -l < "$OUT/pinned.txt") checked-in ids match; resources in $OUT/resources.ap_"
