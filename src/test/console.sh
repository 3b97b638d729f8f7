mvn -B -q package dependency:build-classpath -Dmdep.outputFile=target/classpath -Dmdep.includeScope=provided || exit 1
echo
passed=0 failed=0
session() {
    argument=$1
    shift
    output=$(printf '%s\n' "$@" | java -cp target/classes:$(cat target/classpath) org.bukkit.ServerKt $argument)
}
check() {
    if echo "$output" | awk -v RS='> ' -v n=$1 'NR == n + 1' | grep -qF "$2"; then passed=$((passed + 1)); else failed=$((failed + 1)); echo "failed: $*"; fi
}
rm -rf plugins
session NoCheatPlus 'join Steve' combo 'hit Steve 1.2 0.5 2.4' 'tp Steve 1 64 3' 'tp Steve 1 65 3' 'tp Steve 1 64 3 nether' stop
check 2 '§7Combo has been turned §aON§7!'
check 2 'exempted from MOVING_SURVIVALFLY'
check 3 'velocity 1.00 0.50 2.00'
check 4 'at 0.00 64.00 0.00'
check 5 'at 1.00 65.00 3.00'
check 6 'at 1.00 64.00 3.00'
check 7 'Steve returned'
check 7 'Steve: 20 no-damage'
session NoCheatPlus 'join Alex' combo 'hit Alex 1.2 0.5 2.4'
check 1 'Alex: 0 no-damage'
check 2 '§cOFF§7!'
check 3 'velocity 1.20 0.50 2.40'
session '' combo 'join Steve' 'tp Steve 1 64 3'
check 3 'at 1.00 64.00 3.00'
echo "$passed passed, $failed failed"
[ $failed = 0 ]
