#!/usr/bin/env bash
# Runs in generate-sources: mirrors src/main/java and each stubs/<library>/ folder (but stubs/server,
# which is test code) into target/build-src as symlinks, leaving out the files that pom.xml lists
# between the "not yet built" markers. javac and kotlinc compile target/build-src, so a left-out
# file is neither compiled nor picked up through the source path.
set -euo pipefail
T=target/build-src
rm -rf "$T"; mkdir -p "$T"
excluded=$(sed -n '/BEGIN not yet built/,/END not yet built/p' pom.xml | grep -oE '[A-Za-z0-9_/.$-]+\.(java|kt)' || true)
roots=(src/main/java)
for d in stubs/*/; do [ "$d" = stubs/server/ ] || roots+=("${d%/}"); done
for root in "${roots[@]}"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
    if ! grep -qxF "$f" <<<"$excluded"; then
      mkdir -p "$T/$(dirname "$f")"
      ln -s "$PWD/$root/$f" "$T/$f"
    fi
  done
done
