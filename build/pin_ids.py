#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins each resource that src/main/res defines to the id
that the first commit's R$*.java give it, so that numeric ids keep their values under aapt.
Every id that R$id.java names is declared in res/values/ids.xml. Attributes stay unpinned:
aapt 1 requires attr to be the first resource type, and the first commit's attr ids are of type 0x04. Run from the project's root
after adding resources: python3 build/pin_ids.py
"""
import glob, os, re, sys

ROOT = "src/main/res"
pinned = {}  # (type, name) -> id
for path in glob.glob("src/main/java/**/R$*.java", recursive=True):
    rtype = os.path.basename(path)[2:-5]
    if rtype in ("styleable", "attr"):
        continue
    text = open(path).read()
    # Fields set where declared, or (library-R style) in a static block.
    found = re.findall(r"int\s+(\w+)\s*=\s*(-?(?:0x[0-9a-fA-F]+|\d+))", text)
    found += re.findall(r"^\s+(\w+)\s*=\s*(-?(?:0x[0-9a-fA-F]+|\d+));", text, re.M)
    for name, value in found:
        value = int(value, 0)
        old = pinned.setdefault((rtype, name), value)
        if old != value:
            sys.exit(f"{path}: {rtype}/{name} is {value} here and {old} elsewhere")

defined = {}  # (type, R name) -> resource name
for path in glob.glob(ROOT + "/*/*"):
    folder = os.path.basename(os.path.dirname(path)).split("-")[0]
    name = os.path.basename(path).split(".")[0]
    if folder == "values":
        text = open(path).read()
        for tag, res in re.findall(r'<(string|color|dimen|bool|integer|plurals|array|string-array|integer-array|style|attr)\s+name="([^"]+)"', text):
            rtype = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
            defined[(rtype, res.replace(".", "_"))] = res
        for rtype, res in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
            defined[(rtype, res)] = res
        for rtype, res in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
            defined[(res, rtype)] = rtype
    else:
        defined[(folder, name)] = name

lines = ['<?xml version="1.0" encoding="utf-8"?>',
         "<!-- Written by build/pin_ids.py: the first commit's resource ids. -->", "<resources>"]
for (rtype, name), value in sorted(pinned.items()):
    if (rtype, name) in defined or rtype == "id":
        real = defined.get((rtype, name), name)
        lines.append(f'  <public type="{rtype}" name="{real}" id="0x{value & 0xffffffff:08x}"/>')
lines.append("</resources>")
open(ROOT + "/values/public.xml", "w").write("\n".join(lines) + "\n")

ids = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
ids += [f'  <item type="id" name="{name}"/>' for rtype, name in sorted(pinned) if rtype == "id"]
open(ROOT + "/values/ids.xml", "w").write("\n".join(ids + ["</resources>"]) + "\n")
