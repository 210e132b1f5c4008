#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and runs aapt (Maven puts no AAR on a class path).
# $1: runtime AARs, $2: test AARs (both ':'-separated, from maven-dependency-plugin build-classpath).
set -euo pipefail
target=target
unpack_classes() { # aar dir, output dir
  [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
  for jar in "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
res_args=()
packages=(com.lanratro.android.base.ui)
IFS=: read -ra runtime <<< "${1:-}"
IFS=: read -ra tests <<< "${2:-}"
mkdir -p "$target/classes" "$target/test-classes" "$target/aars" "$target/generated-sources/r"
for aar in "${runtime[@]}"; do
  [ -n "$aar" ] || continue
  dir="$target/aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  unpack_classes "$dir" "$target/classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "${tests[@]}"; do
  [ -n "$aar" ] || continue
  case ":${1:-}:" in *":$aar:"*) continue ;; esac
  dir="$target/aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"; }
  unpack_classes "$dir" "$target/test-classes"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${assets[@]}" \
  -S src/main/res "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
