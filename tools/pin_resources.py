#!/usr/bin/env python3
"""Writes src/main/res/values/ids.xml and public.xml from what src/main/res defines.

Every resource that res/ defines is pinned to the id that the source's R classes give it, so that the
aapt-built table answers the ids compiled into the code. Run from the project's root after adding or
removing a resource: python3 tools/pin_resources.py
"""
import os, re, sys

R_FILES = ["src/main/java/cn/com/do1/zxjy/R.java", "src/main/java/com/zy/fmc/R.java",
           "src/main/java/com/do1/minaim/R.java", "src/main/java/cn/com/do1/R.java"]
RES = "src/main/res"
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "integer": "integer",
               "bool": "bool", "array": "array", "string-array": "array", "integer-array": "array", "attr": "attr"}
GENERATED = ("ids.xml", "public.xml")


def r_values():
    ids = {}
    for path in R_FILES:
        cls = None
        for line in open(path, encoding="utf-8"):
            m = re.match(r"\s*public static final class (\w+)", line)
            if m:
                cls = m.group(1)
                continue
            m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if m and cls != "styleable":
                ids.setdefault((cls, m.group(1)), int(m.group(2), 0))
    return ids


def defined():
    res, used_ids = set(), set()
    for d in sorted(os.listdir(RES)):
        folder = os.path.join(RES, d)
        kind = d.split("-")[0]
        for f in sorted(os.listdir(folder)):
            path = os.path.join(folder, f)
            text = open(path, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
            used_ids.update(re.findall(r"@\+?id/(\w+)", text))
            if kind == "values":
                if f in GENERATED:
                    continue
                for tag, name in re.findall(r"<([\w-]+)\s+[^>]*?name=\"([\w.]+)\"", text):
                    if tag == "item" and 'type="id"' in text:
                        continue
                    if tag in VALUE_TYPES:
                        res.add((VALUE_TYPES[tag], name))
            else:
                res.add((kind, f.split(".")[0]))
    return res, used_ids


def main():
    os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
    ids = r_values()
    res, used_ids = defined()
    res |= {("id", n) for n in used_ids}
    with open(os.path.join(RES, "values", "ids.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for n in sorted(used_ids):
            out.write('    <item type="id" name="%s"/>\n' % n)
        out.write("</resources>\n")
    unpinned = []
    with open(os.path.join(RES, "values", "public.xml"), "w", encoding="utf-8") as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(res):
            value = ids.get((kind, name.replace(".", "_")))
            if value is None:
                unpinned.append("%s/%s" % (kind, name))
                continue
            out.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
        out.write("</resources>\n")
    if unpinned:
        print("not in any R class (left to aapt): " + ", ".join(unpinned), file=sys.stderr)


if __name__ == "__main__":
    main()
