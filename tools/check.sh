#!/usr/bin/env bash
# Fast compile check of a few files against a snapshot of the last green `mvn compile` (tools/snapshot.sh).
# usage: tools/check.sh FILE...   (.kt/.java paths, relative to the project root or to src/main/java)
# Compiles the given files (and nothing else) with the snapshot's classes on the class path.
# If src/main/res or the manifest changed, R for com.garreno.app and br.com.alvebex is regenerated first.
set -uo pipefail
S=${CHECK_SNAPSHOT:-target/check-snapshot}; M=~/.m2/repository; KV=2.2.21
cd "$(dirname "$0")/.."
files=(); for f in "$@"; do [ -f "$f" ] || f=src/main/java/$f; files+=("$(readlink -f "$f")"); done
tmp=$(mktemp -d /tmp/check.XXXXXX); trap 'rm -rf "$tmp"' EXIT
rcp=""
if [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $S/stamp 2>/dev/null | head -1)" ]; then
  mkdir -p "$tmp/r" "$tmp/rc"
  args=(-S src/main/res); for d in $S/aapt-res/*; do args+=(-S "$d"); done
  if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -J "$tmp/r" --extra-packages br.com.alvebex >"$tmp/aapt.log" 2>&1; then
    echo "AAPT FAILED:"; cat "$tmp/aapt.log"; exit 1; fi
  javac -nowarn -d "$tmp/rc" $(find "$tmp/r" -name R.java) 2>&1 | tail -3
  rcp="$tmp/rc:"
fi
CP="$rcp$S/classes:$(cat $S/cp.txt):$S/android-all.jar"
KC="$M/org/jetbrains/kotlin/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$M/org/jetbrains/kotlin/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$M/org/jetbrains/kotlin/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$M/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$M/org/jetbrains/kotlin/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar"
kt=(); jv=(); for f in "${files[@]}"; do case "$f" in *.kt) kt+=("$f");; *.java) jv+=("$f");; esac; done
mkdir -p "$tmp/out"; rc=0
if [ ${#kt[@]} -gt 0 ]; then
  java -Xmx3g -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 -nowarn \
    -Xnullability-annotations=@android.annotation:warn -Xplugin=$S/compose.jar -Xplugin=$S/parcelize.jar \
    -cp "$CP" -d "$tmp/out" "${kt[@]}" "${jv[@]}" 2>&1 | grep -v "^warning" ; rc=${PIPESTATUS[0]}
fi
if [ $rc = 0 ] && [ ${#jv[@]} -gt 0 ]; then
  javac -nowarn -Xmaxerrs 1000 -proc:none -d "$tmp/out" -cp "$tmp/out:$CP" "${jv[@]}" 2>&1 | grep -v "^Note:"; rc=${PIPESTATUS[0]}
fi
[ $rc = 0 ] && echo "CHECK OK (${#kt[@]} kt, ${#jv[@]} java)" || echo "CHECK FAILED"
exit $rc
