#!/usr/bin/env python3
"""Keeps pom.xml's list of files left out of the build.

python3 .ci/excludes.py            compiles every source with javac, leaves out each file that fails
                                   (and then each that fails for want of it), and writes the list into pom.xml
python3 .ci/excludes.py --errors [PATH-PART ...]
                                   compiles every source, leaves nothing out, and prints the errors of the
                                   files whose path holds one of the parts (all errors without a part)
"""
import os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs"]
FLAGS = ["--add-exports=java.desktop/sun.awt=ALL-UNNAMED", "--add-exports=java.desktop/java.awt.dnd.peer=ALL-UNNAMED",
         "-source", "17", "-target", "17", "-encoding", "UTF-8", "-proc:none", "-nowarn",
         "-Xmaxerrs", "100000", "-XDshould-stop.ifError=FLOW", "-implicit:none"]
ERR = re.compile(r"^(\S+\.java):(\d+): error: (.*)$")

os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip())


def classpath():
    out = os.path.join(tempfile.gettempdir(), "phoenix-cp.txt")
    if not os.path.exists(out) or os.path.getmtime(out) < os.path.getmtime("pom.xml"):
        subprocess.run(["mvn", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + out],
                       check=True, capture_output=True)
    return open(out).read().strip()


def sources():
    files = []
    for root in ROOTS:
        for d, _, names in os.walk(root):
            files += [os.path.join(d, n) for n in names if n.endswith(".java")]
    return sorted(files)


def compile(files, cp):
    with tempfile.TemporaryDirectory() as out:
        args = os.path.join(out, "args")
        open(args, "w").write("\n".join(files))
        r = subprocess.run(["javac", "-cp", cp, "-d", out] + FLAGS + ["@" + args],
                           capture_output=True, text=True)
    return r.stderr


def relative(path):
    for root in ROOTS:
        if path.startswith(root + "/"):
            return path[len(root) + 1:]
    return path


def write_pom(excluded):
    pom = open("pom.xml").read()
    body = "".join("            <exclude>%s</exclude>\n" % relative(f) for f in sorted(excluded))
    pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + body.rstrip("\n") + m.group(2),
                 pom, flags=re.S)
    open("pom.xml", "w").write(pom)


def main():
    cp = classpath()
    files = sources()
    if sys.argv[1:2] == ["--errors"]:
        parts = sys.argv[2:]
        lines = compile(files, cp).splitlines()
        show = False
        for line in lines:
            m = ERR.match(line)
            if m:
                show = not parts or any(p in m.group(1) for p in parts)
            if show:
                print(line)
        return
    excluded = set()
    while True:
        failing = {m.group(1) for m in map(ERR.match, compile([f for f in files if f not in excluded], cp).splitlines()) if m}
        if not failing:
            break
        excluded |= failing
        print("left out so far:", len(excluded), file=sys.stderr)
    write_pom(excluded)
    print("compiles: %d, left out: %d" % (len(files) - len(excluded), len(excluded)))


main()
