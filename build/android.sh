#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpack the AARs, link the resources with Debian's
# aapt, write R classes for the AAR packages and the Robolectric test config.
# Usage: android.sh <basedir> <target dir> <framework-res.apk> <java home>
set -euo pipefail
base=$1; target=$2; framework=$3; jdk=$4
pkg=ru.belrolia.victory75
aars=$target/aars; classes=$target/classes; testclasses=$target/test-classes
gen=$target/generated-sources/r
mkdir -p "$classes" "$testclasses" "$gen"

res_args=(); packages=()
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$(dirname "$aar")/$name
  into=$classes
  case "$aar" in "$aars"/test/*) [ -f "$aars/$name.aar" ] && continue; into=$testclasses;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # An AAR built on the old support library (vlayout) gets its classes renamed to androidx first.
    if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -ac 'android/support/' > /dev/null; then
      java -cp "$target/jarjar/*" org.pantsbuild.jarjar.Main process "$base/build/support-to-androidx.rules" \
        "$dir/classes.jar" "$dir/classes-androidx.jar"
      mv "$dir/classes-androidx.jar" "$dir/classes.jar"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$into" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
    # flexible-adapter 5.1.0 is served in Java 21 class files (major 65) that use no Java 21 feature or API:
    # lower their class-file major version to 61 (Java 17) so that javac 17 and the tests' JVM read them.
    if [ "$name" = flexible-adapter-5.1.0 ]; then
      unzip -Z1 "$dir/classes.jar" '*.class' | while read -r f; do
        printf '\000\075' | dd of="$into/$f" bs=1 seek=6 conv=notrunc status=none
      done
    fi
  fi
  [ "$into" = "$classes" ] || continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && packages+=("$p")
done

assets_args=(); [ -d "$base/src/main/assets" ] && assets_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${assets_args[@]}" "${res_args[@]}" -I "$framework" -J "$gen" --custom-package "$pkg" -F "$target/resources.ap_"

# The app's R nested classes are left open, so that each AAR package's R can extend them.
r=$gen/${pkg//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$r"
nested=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$r")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  d=$gen/${p//.//}; mkdir -p "$d"
  {
    echo "package $p;"
    echo "public final class R {"
    for n in $nested; do echo "  public static final class $n extends $pkg.R.$n {}"; done
    echo "}"
  } > "$d/R.java"
done

mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
CFG

# The stand-in for the native library api_engine (stubs/native), on the tests' java.library.path.
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$base/stubs/native/api_engine.c" -o "$target/native/libapi_engine.so"
