#!/usr/bin/env python3
"""Rewrites staged AAR res/ folders so that Debian's aapt (v1, Android 10) accepts them.

usage: res-compat.py MAX_API FRAMEWORK_ATTRS DROPPED_OUT RES_DIR...
  FRAMEWORK_ATTRS: names of the attrs in framework-res.apk, one a line
  DROPPED_OUT: written with "styleable android:attr" lines for r-patch.py
  - drops folders qualified -vNN with NN > MAX_API (they name framework resources that
    the API-MAX_API framework-res.apk lacks; Robolectric then takes the lower version);
    a resource defined only there gets a transparent/zero placeholder
  - <id name=".."/> (aapt2 shorthand)     -> <item type="id" name=".."/>
  - <macro name="m">v</macro> (aapt2 only) -> removed, @macro/m replaced by v everywhere
  - a <declare-styleable> naming the same <attr> twice -> keeps the first
  - <attr name="android:x" format=".."/> in a <declare-styleable> -> format dropped
  - <dimen>30%</dimen> -> <item type="dimen" format="fraction">
  - every @id/x referred to is also declared as <item type="id"> (aapt2 allows forward refs)
"""
import os, re, shutil, sys
from xml.dom import minidom

max_api = int(sys.argv[1])
framework_attrs = set(open(sys.argv[2]).read().split())
dropped_out = sys.argv[3]
res_dirs = sys.argv[4:]
dropped = set()
VQ = re.compile(r"-v(\d+)(?:-|$)")

def values_files(d):
    for sub in os.listdir(d):
        p = os.path.join(d, sub)
        if os.path.isdir(p) and (sub == "values" or sub.startswith("values-")):
            for f in os.listdir(p):
                if f.endswith(".xml"):
                    yield os.path.join(p, f)

def all_xml(d):
    for root, _, files in os.walk(d):
        for f in files:
            if f.endswith(".xml"):
                yield os.path.join(root, f)

VALUE_TAGS = {"color", "dimen", "bool", "integer", "string", "style", "drawable", "fraction",
              "array", "string-array", "integer-array", "plurals"}
PLACEHOLDER = {"color": "#00000000", "drawable": "#00000000", "dimen": "0dp", "bool": "false",
               "integer": "0", "string": ""}
ITEM = re.compile(r'<(item|%s)\b[^>]*?\bname="([^"]+)"(?:[^>]*?\btype="([^"]+)")?' % "|".join(VALUE_TAGS))

def defined(d, subdirs):
    """(type, name) of every resource in the given sub folders of res folder d"""
    out = set()
    for sub in subdirs:
        p = os.path.join(d, sub)
        if sub == "values" or sub.startswith("values-"):
            for f in os.listdir(p):
                if f.endswith(".xml"):
                    text = open(os.path.join(p, f), encoding="utf-8").read()
                    # only top-level entries count; <item> inside <style> has no type and is skipped
                    for tag, name, typ in ITEM.findall(text):
                        if tag == "item":
                            if typ:
                                out.add((typ, name))
                        else:
                            out.add(({"string-array": "array", "integer-array": "array"}.get(tag, tag), name))
        else:
            typ = sub.split("-")[0]
            for f in os.listdir(p):
                out.add((typ, f.split(".")[0]))
    return out

# 0. aapt v1 has no navigation resource type: a library's graphs move to xml/ (NavInflater reads
#    any XML resource), and @navigation/ references follow them
for d in res_dirs:
    for sub in sorted(os.listdir(d)):
        if sub == "navigation" or sub.startswith("navigation-"):
            dest = os.path.join(d, "xml" + sub[len("navigation"):])
            os.makedirs(dest, exist_ok=True)
            for f in os.listdir(os.path.join(d, sub)):
                shutil.move(os.path.join(d, sub, f), os.path.join(dest, f))
            os.rmdir(os.path.join(d, sub))
    for f in all_xml(d):
        text = open(f, encoding="utf-8").read()
        if "@navigation/" in text:
            open(f, "w", encoding="utf-8").write(text.replace("@navigation/", "@xml/"))

# 1. drop folders newer than the framework we link against; a resource that only they
#    define gets a placeholder, so that R keeps the field a library's code may name
placeholders = 0
for d in res_dirs:
    subs = sorted(os.listdir(d))
    drop = [s for s in subs if VQ.search(s) and int(VQ.search(s).group(1)) > max_api]
    if not drop:
        continue
    lost = defined(d, drop) - defined(d, [s for s in subs if s not in drop])
    for sub in drop:
        shutil.rmtree(os.path.join(d, sub))
    lines = []
    for typ, name in sorted(lost):
        if typ == "style":
            lines.append(f'    <style name="{name}"/>')
        elif typ in PLACEHOLDER:
            lines.append(f'    <item type="{typ}" name="{name}">{PLACEHOLDER[typ]}</item>')
        else:
            print(f"res-compat: WARNING {os.path.basename(d)}: {typ}/{name} exists only in API>{max_api} folders")
    if lines:
        placeholders += len(lines)
        os.makedirs(os.path.join(d, "values"), exist_ok=True)
        with open(os.path.join(d, "values", "zz_res_compat_placeholders.xml"), "w", encoding="utf-8") as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "\n".join(lines) + "\n</resources>\n")

# 2-4. rewrite values files, collecting macros
macros = {}
for d in res_dirs:
    for f in values_files(d):
        text = open(f, encoding="utf-8").read()
        if not any(t in text for t in ("<id", "<macro", "<declare-styleable", "%</dimen>")):
            continue
        doc = minidom.parseString(text.encode("utf-8"))
        root = doc.documentElement
        changed = False
        for el in list(root.childNodes):
            if el.nodeType != el.ELEMENT_NODE:
                continue
            if el.tagName == "id":
                item = doc.createElement("item")
                item.setAttribute("type", "id")
                for k, v in el.attributes.items():
                    item.setAttribute(k, v)
                for c in list(el.childNodes):
                    item.appendChild(c)
                root.replaceChild(item, el)
                changed = True
            elif el.tagName == "dimen" and el.firstChild is not None and \
                    el.firstChild.nodeType == el.TEXT_NODE and el.firstChild.data.strip().endswith("%"):
                # aapt2 takes <dimen>30%</dimen>; aapt v1: "Fraction types not allowed"
                item = doc.createElement("item")
                item.setAttribute("name", el.getAttribute("name"))
                item.setAttribute("type", "dimen")
                item.setAttribute("format", "fraction")
                item.appendChild(doc.createTextNode(el.firstChild.data.strip()))
                root.replaceChild(item, el)
                changed = True
            elif el.tagName == "macro":
                macros[el.getAttribute("name")] = "".join(
                    c.data for c in el.childNodes if c.nodeType in (c.TEXT_NODE, c.CDATA_SECTION_NODE)).strip()
                root.removeChild(el)
                changed = True
            elif el.tagName == "declare-styleable":
                seen = set()
                for a in list(el.childNodes):
                    if a.nodeType == a.ELEMENT_NODE and a.tagName == "attr":
                        n = a.getAttribute("name")
                        if n.startswith("android:") and a.hasAttribute("format"):
                            a.removeAttribute("format")   # aapt v1: "already defined"
                            changed = True
                        if n.startswith("android:") and n[8:] not in framework_attrs:
                            # newer than the framework aapt links against (e.g. android:lStar):
                            # r-patch.py puts it back into R.styleable after aapt
                            el.removeChild(a)
                            dropped.add((el.getAttribute("name"), n))
                            changed = True
                            continue
                        if n in seen:
                            el.removeChild(a)
                            changed = True
                        seen.add(n)
        if changed:
            with open(f, "w", encoding="utf-8") as out:
                out.write(doc.toxml())

# 3b. inline macros (they may refer to other macros)
if macros:
    ref = re.compile(r"@macro/([A-Za-z0-9_.]+)")
    def resolve(v, depth=0):
        return ref.sub(lambda m: resolve(macros[m.group(1)], depth + 1) if depth < 10 else m.group(0), v)
    for d in res_dirs:
        for f in all_xml(d):
            text = open(f, encoding="utf-8").read()
            if "@macro/" in text:
                open(f, "w", encoding="utf-8").write(resolve(text))
# 5. aapt v1 wants an id declared (@+id or <item type="id">) before a plain @id/x refers to it;
#    aapt2 allows forward references: declare every referenced id in a values file
idref = re.compile(r'"@id/([A-Za-z0-9_.]+)"')
for d in res_dirs:
    ids = set()
    for f in all_xml(d):
        ids.update(idref.findall(open(f, encoding="utf-8").read()))
    if ids:
        os.makedirs(os.path.join(d, "values"), exist_ok=True)
        with open(os.path.join(d, "values", "zz_res_compat_ids.xml"), "w", encoding="utf-8") as out:
            out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            for i in sorted(ids):
                out.write(f'    <item type="id" name="{i}"/>\n')
            out.write("</resources>\n")

with open(dropped_out, "w") as out:
    for s, a in sorted(dropped):
        out.write(f"{s} {a}\n")

print(f"res-compat: {len(res_dirs)} res folders, {placeholders} placeholders for API>{max_api}-only resources, "
      f"{len(dropped)} styleable attrs newer than the framework dropped, {len(macros)} macros inlined")
