#!/usr/bin/env python3
"""Resolves Android library coordinates the way Gradle would (Gradle module metadata where a
library publishes it, else its POM; highest version wins; android/jvm variants of Kotlin
multiplatform roots) and prints one flat <dependency> list, each with its real type and no
transitive resolution left to Maven (whose POM view of AARs fails: type-less AAR dependencies,
metadata-only KMP roots).
usage: flatten-deps.py ROOTS_FILE > block.xml   (ROOTS_FILE: group:artifact:version a line; '!g:a:v' pins)
Dev-time only: its output is pasted into pom.xml between the FLAT markers."""
import json, os, re, subprocess, sys, urllib.request
import xml.etree.ElementTree as ET
REPO = os.environ.get("MAVEN_REPO_URL", "https://repo.maven.apache.org/maven2")
CACHE = os.path.expanduser("~/.cache/flatten-deps")
os.makedirs(CACHE, exist_ok=True)

def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        d = open(f, "rb").read()
        return None if d == b"404" else d
    try:
        d = urllib.request.urlopen(REPO + "/" + path, timeout=30).read()
    except Exception:
        d = b"404"
    open(f, "wb").write(d)
    return None if d == b"404" else d

def base(g, a, v): return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        out.append((1, int(p), "") if p.isdigit() else (0, 0, p))
    # release > rc > beta > alpha
    return out

def newer(a, b):
    def k(v):
        nums = [int(x) for x in re.findall(r"\d+", v.split("-")[0])]
        pre = 0 if "-" in v else 1
        return nums, pre, v
    return k(a) > k(b)

NS = "{http://maven.apache.org/POM/4.0.0}"
pom_cache = {}
def pom(g, a, v):
    key = (g, a, v)
    if key in pom_cache: return pom_cache[key]
    d = fetch(base(g, a, v) + ".pom")
    if d is None:
        pom_cache[key] = None; return None
    root = ET.fromstring(d)
    def t(e, n):
        x = e.find(NS + n); return x.text.strip() if x is not None and x.text else None
    props = {}
    parent = root.find(NS + "parent")
    pinfo = None
    mgmt = {}
    if parent is not None:
        pinfo = pom(t(parent, "groupId"), t(parent, "artifactId"), t(parent, "version"))
        if pinfo:
            props.update(pinfo["props"]); mgmt.update(pinfo["mgmt"])
    gid = t(root, "groupId") or (t(parent, "groupId") if parent is not None else g)
    ver = t(root, "version") or (t(parent, "version") if parent is not None else v)
    props.update({"project.version": ver, "project.groupId": gid, "pom.version": ver, "version": ver,
                  "project.parent.version": t(parent, "version") if parent is not None else ver})
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def sub(s):
        if s is None: return s
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dm = root.find(NS + "dependencyManagement")
    if dm is not None:
        for d in dm.iter(NS + "dependency"):
            dg, da, dv = sub(t(d, "groupId")), sub(t(d, "artifactId")), sub(t(d, "version"))
            if t(d, "scope") == "import":
                bi = pom(dg, da, dv)
                if bi: mgmt.update(bi["mgmt"])
            else:
                mgmt[(dg, da)] = dv
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de.findall(NS + "dependency"):
            sc = t(d, "scope") or "compile"
            if sc not in ("compile", "runtime") or t(d, "optional") == "true": continue
            dg, da = sub(t(d, "groupId")), sub(t(d, "artifactId"))
            dv = sub(t(d, "version")) or mgmt.get((dg, da))
            if dv is None: continue
            dv = dv.strip("[]()").split(",")[0]
            deps.append((dg, da, dv))
    info = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": t(root, "packaging") or "jar"}
    pom_cache[key] = info
    return info

def module(g, a, v):
    d = fetch(base(g, a, v) + ".module")
    return json.loads(d) if d else None

def pick_variant(m):
    vs = m.get("variants", [])
    def attrs(x): return x.get("attributes", {})
    for want_plat in ("androidJvm", "jvm", None):
        for x in vs:
            at = attrs(x)
            if at.get("org.gradle.usage") not in ("java-runtime",): continue
            if at.get("org.gradle.category", "library") != "library": continue
            plat = at.get("org.jetbrains.kotlin.platform.type")
            if want_plat and plat != want_plat: continue
            if want_plat is None and plat not in (None,): continue
            if at.get("org.gradle.docstype"): continue
            return x
    return None

def node(g, a, v):
    """-> (real_g, real_a, real_v, type, deps, constraints)"""
    m = module(g, a, v)
    if m:
        x = pick_variant(m)
        if x is not None:
            if "available-at" in x:
                t = x["available-at"]
                return node(t["group"], t["module"], t["version"])
            deps = []
            for d in x.get("dependencies", []):
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires") or ver.get("prefers")
                if vv: deps.append((d["group"], d["module"], vv.strip("[]()").split(",")[0]))
            cons = []
            for d in x.get("dependencyConstraints", []):
                ver = d.get("version", {})
                vv = ver.get("strictly") or ver.get("requires")
                if vv: cons.append((d["group"], d["module"], vv.strip("[]()").split(",")[0]))
            files = [f["name"] for f in x.get("files", [])]
            typ = "aar" if any(f.endswith(".aar") for f in files) else ("jar" if files else "none")
            return g, a, v, typ, deps, cons
    p = pom(g, a, v)
    if p is None:
        sys.stderr.write(f"not served: {g}:{a}:{v}\n"); return g, a, v, "missing", [], []
    typ = p["packaging"]
    if typ == "bundle": typ = "jar"
    if typ not in ("aar", "jar", "pom"): typ = "jar"
    if typ == "jar" and fetch(base(g, a, v) + ".jar") is None and fetch(base(g, a, v) + ".aar") is not None: typ = "aar"
    return g, a, v, typ, p["deps"], []

def main():
    roots, pins = [], {}
    for line in open(sys.argv[1]):
        line = line.split("#")[0].strip()
        if not line: continue
        pin = line.startswith("!")
        g, a, v = line.lstrip("!").split(":")
        if pin: pins[(g, a)] = v
        else: roots.append((g, a, v))
    skip = {tuple(s.split(":")) for s in os.environ.get("SKIP", "").split(",") if s}
    chosen = {}   # (g,a) -> v
    for _ in range(30):
        want = {}
        cons = {}
        resolved = {}
        queue = list(roots); seen = set()
        while queue:
            g, a, v = queue.pop(0)
            if (g, a) in skip: continue
            v = pins.get((g, a)) or chosen.get((g, a), v)
            if (g, a, v) in seen: continue
            seen.add((g, a, v))
            rg, ra, rv, typ, deps, cs = node(g, a, v)
            resolved[(g, a)] = (rg, ra, rv, typ)
            for c in cs: cons[(c[0], c[1])] = max(cons.get((c[0], c[1]), c[2]), c[2], key=lambda s: (not newer(cons.get((c[0], c[1]), "0"), s), s)) if False else c[2] if (c[0], c[1]) not in cons or newer(c[2], cons[(c[0], c[1])]) else cons[(c[0], c[1])]
            for d in deps:
                k = (d[0], d[1])
                if k not in want or newer(d[2], want[k]): want[k] = d[2]
                queue.append(d)
        for g, a, v in roots:
            if (g, a) not in want or newer(v, want[(g, a)]): want[(g, a)] = v
        for k, cv in cons.items():
            if k in want and newer(cv, want[k]): want[k] = cv
        new = {k: pins.get(k, v) for k, v in want.items()}
        if new == chosen: break
        chosen = new
    out = {}
    for k, v in chosen.items():
        if k in skip: continue
        rg, ra, rv, typ = node(k[0], k[1], v)[:4]
        if typ in ("pom", "none", "missing"): continue
        out[(rg, ra)] = (rv, typ) if (rg, ra) not in out or newer(rv, out[(rg, ra)][0]) else out[(rg, ra)]
    for (g, a), (v, typ) in sorted(out.items()):
        t = "<type>aar</type>" if typ == "aar" else ""
        print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
main()
