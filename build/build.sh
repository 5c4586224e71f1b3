#!/usr/bin/env bash
# Compiles the app for Maven (pom.xml runs it after resolving the libraries and tools):
#   build.sh main  unpacks the AARs, packages src/main/res with Debian's aapt (R classes and the
#                  resource apk), runs kapt (Dagger), then kotlinc (Android extensions) and javac
#   build.sh test  compiles src/test into target/test-classes and writes Robolectric's test config
# First-commit sources listed in build/not-built.txt are not compiled yet; R$*.java stand in the
# tree as aapt's R classes and are never compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
T=$root/target
R_PACKAGE=ru.cyvatix.base
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
KOTLINC=(java -Xmx6g -Xss8m -cp "$T/tools/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler
  -Xskip-metadata-version-check -jvm-target 11 -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:warn
  -Xplugin="$T/tools/plugins/kotlin-android-extensions.jar"
  -Xplugin="$T/tools/plugins/kotlin-serialization.jar"
  -P "plugin:org.jetbrains.kotlin.android:package=$R_PACKAGE"
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res"
  -P "plugin:org.jetbrains.kotlin.android:experimental=true")
JAVAC=(javac --release 11 -encoding UTF-8 -nowarn -proc:none -Xmaxerrs 1000)

# aapt (version 1) reads the AARs' values in its own older syntax.
for_aapt() {
  find "$1/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} + 2>/dev/null || true
  find "$1/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} + 2>/dev/null || true
}

# The class path of a scope, with each AAR replaced by its unpacked classes (target/aars/<name>).
classpath() {
  local out=() entry dir
  IFS=: read -ra entries < "$T/classpath-$1.txt" || true
  for entry in "${entries[@]}"; do
    if [[ $entry == *.aar ]]; then
      dir=$T/aars/$(basename "$entry" .aar)
      [ -d "$dir" ] || { mkdir -p "$T/aars" && unzip -qo "$entry" -d "$dir" && for_aapt "$dir"; }
      [ -f "$dir/classes.jar" ] && out+=("$dir/classes.jar")
      for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && out+=("$jar"); done
    else
      out+=("$entry")
    fi
  done
  local IFS=:
  echo "${out[*]}"
}

sources() { # the sources under the given folders that are in the build
  find "$@" -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*.java' 2>/dev/null | sort |
    grep -vxF -f <(sed "s|^|$root/|" build/not-built.txt) || true
}

package_of() { sed -n 's/^package \([A-Za-z0-9_.]*\).*/\1/p' "$1" | head -1; }

build_main() {
  local cp src_dirs=("$root/src/main/java")
  [ -d "$root/stubs" ] && src_dirs+=("$root/stubs")
  rm -rf "$T/classes" "$T/generated-sources" "$T/kapt"
  mkdir -p "$T/classes" "$T/generated-sources/r" "$T/generated-sources/kapt" "$T/kapt"
  cp=$(classpath main)
  classpath test > /dev/null # unpacks the test AARs too

  sources "${src_dirs[@]}" > "$T/sources.txt"
  # The protobuf messages of src/main/proto as Java lite classes, by protoc-jar's protoc.
  if [ -d src/main/proto ]; then
    mkdir -p "$T/generated-sources/proto"
    java -jar "$T/tools/protoc/protoc-jar.jar" --include_std_types --java_out=lite:"$T/generated-sources/proto" \
      -Isrc/main/proto $(find src/main/proto -name '*.proto' | sort) > "$T/protoc.log" 2>&1 || { cat "$T/protoc.log"; exit 1; }
    find "$T/generated-sources/proto" -name '*.java' | sort >> "$T/sources.txt"
  fi
  grep '\.kt$' "$T/sources.txt" > "$T/kotlin-sources.txt" || true
  grep '\.java$' "$T/sources.txt" > "$T/java-sources.txt" || true

  # R packages: each package the code imports R from, each package of a source that names R
  # without an import, each package the first commit has R$*.java in, and each AAR's package.
  local packages=()
  mapfile -t packages < <(
    # (xargs answers 123 when one of its batches of files holds no match)
    { { xargs grep -ho '^import [A-Za-z0-9_.]*\.R\b' < "$T/sources.txt" || true; } | sed 's/^import //; s/\.R$//'
      while read -r f; do
        grep -q '\bR\.[a-z]' "$f" && ! grep -q '^import .*\.R$' "$f" && package_of "$f"
      done < "$T/sources.txt"
      find src/main/java -name 'R$*.java' -exec dirname {} \; | sed 's|^src/main/java/||; s|/|.|g'
      for m in "$T"/aars/*/AndroidManifest.xml; do
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
      done
    } | grep -vx "$R_PACKAGE" | sort -u)
  local res_args=(-S src/main/res)
  for dir in "$T"/aars/*/res; do [ -d "$dir" ] && [ -n "$(ls -A "$dir")" ] && res_args+=(-S "$dir"); done
  local asset_args=()
  [ -d src/main/assets ] && asset_args=(-A src/main/assets)
  local IFS_SAVE=$IFS; IFS=:
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
    -I "$FRAMEWORK" -F "$T/app.ap_" -J "$T/generated-sources/r" \
    --custom-package "$R_PACKAGE" --extra-packages "${packages[*]}"
  IFS=$IFS_SAVE
  find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
  "${JAVAC[@]}" -d "$T/classes" @"$T/r-sources.txt"
  cp="$T/classes:$cp"

  # kapt: Dagger's factories and components, and Room's DAOs and databases. A component whose Dagger*.java the tree holds is
  # built from the tree's file only.
  local apcp=()
  for jar in "$T"/tools/apt/*.jar; do apcp+=(-P "plugin:org.jetbrains.kotlin.kapt3:apclasspath=$jar"); done
  # The tree's Dagger*.java stay out of kapt's input, or Dagger's own output would clash with them.
  grep -v '/Dagger[^/]*\.java$' "$T/sources.txt" > "$T/kapt-sources.txt" || true
  if [ -s "$T/kotlin-sources.txt" ]; then
    "${KOTLINC[@]}" -Xplugin="$T/tools/plugins/kotlin-annotation-processing-gradle.jar" \
      -P "plugin:org.jetbrains.kotlin.kapt3:sources=$T/generated-sources/kapt" \
      -P "plugin:org.jetbrains.kotlin.kapt3:classes=$T/kapt/classes" \
      -P "plugin:org.jetbrains.kotlin.kapt3:stubs=$T/kapt/stubs" \
      -P "plugin:org.jetbrains.kotlin.kapt3:incrementalData=$T/kapt/incremental" \
      -P "plugin:org.jetbrains.kotlin.kapt3:aptMode=stubsAndApt" \
      -P "plugin:org.jetbrains.kotlin.kapt3:correctErrorTypes=true" \
      "${apcp[@]}" -classpath "$cp" -d "$T/kapt/out" @"$T/kapt-sources.txt"
    (cd "$T/generated-sources/kapt" && find . -name '*.java') | while read -r f; do
      for dir in "${src_dirs[@]}"; do [ -f "$dir/$f" ] && rm "$T/generated-sources/kapt/$f"; done; :
    done
  fi
  find "$T/generated-sources/kapt" -name '*.java' >> "$T/java-sources.txt"

  if [ -s "$T/kotlin-sources.txt" ]; then
    "${KOTLINC[@]}" -classpath "$cp" -d "$T/classes" @"$T/kotlin-sources.txt" @"$T/java-sources.txt"
  fi
  if [ -s "$T/java-sources.txt" ]; then
    "${JAVAC[@]}" -d "$T/classes" -cp "$cp" @"$T/java-sources.txt"
  fi
  [ -d src/main/resources ] && cp -r src/main/resources/. "$T/classes/"
  # The stand-ins' data files (stubs/**/*.json) go on the class path next to their classes.
  [ -d stubs ] && (cd stubs && find . -type f ! -name '*.kt' ! -name '*.java' -exec cp --parents {} "$T/classes/" \;)
  return 0
}

build_test() {
  local cp
  mkdir -p "$T/test-classes/com/android/tools" "$T/aar-classes"
  find "$T/test-classes" -name '*.class' -delete # no class of a deleted test stays behind
  cp="$T/classes:$(classpath test)"
  # Surefire takes the AARs' classes from one folder (pom.xml: additionalClasspathElements).
  for jar in $(echo "$cp" | tr : '\n' | grep "^$T/aars/"); do unzip -qo "$jar" -d "$T/aar-classes"; done
  find src/test -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort > "$T/test-sources.txt"
  if grep -q '\.kt$' "$T/test-sources.txt"; then
    "${KOTLINC[@]}" -Xfriend-paths="$T/classes" -classpath "$cp" -d "$T/test-classes" @"$T/test-sources.txt"
  fi
  if grep -q '\.java$' "$T/test-sources.txt"; then
    "${JAVAC[@]}" -d "$T/test-classes" -cp "$T/test-classes:$cp" $(grep '\.java$' "$T/test-sources.txt")
  fi
  cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$R_PACKAGE
EOF
}

case "${1:-}" in
  main) build_main ;;
  test) build_test ;;
  *) echo "usage: build.sh main|test" >&2; exit 2 ;;
esac
