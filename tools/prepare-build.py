#!/usr/bin/env python3
"""Build glue that Maven has no plug-in for (run by exec-maven-plugin at generate-sources).

1. target/src-in-build: links to every file of src/main/java except those that
   tools/outside-build.txt lists (the one list of sources still outside the build).
2. The AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes.jar and
   libs/*.jar are unpacked onto the class path (target/classes, or target/test-classes for the
   test-only ones), and their res/ is copied to target/aar-res/ in a form that aapt 1 accepts.
3. aapt: R.java for com.zenbeno and the resource apk from src/main/res, the libraries' res and
   the framework table of android-all 14; then one R per library package, extending the app's.
4. Robolectric's test_config.properties, pointing at the manifest, the apk and the assets.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
APP_PACKAGE = "com.zenbeno"


def run(*cmd):
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if r.returncode:
        sys.exit("failed: " + " ".join(cmd[:3]) + " ...\n" + r.stdout[-20000:])
    return r.stdout


def sources_in_build():
    out = os.path.join(T, "src-in-build")
    shutil.rmtree(out, ignore_errors=True)
    left_out = []
    with open(os.path.join(ROOT, "tools", "outside-build.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                left_out.append(line.rstrip("/"))
    for d, _, files in os.walk(SRC):
        for name in files:
            rel = os.path.relpath(os.path.join(d, name), SRC).replace(os.sep, "/")
            if any(rel == p or rel.startswith(p + "/") or glob.fnmatch.fnmatch(rel, p)
                   for p in left_out):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(d, name), dst)


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        z.extractall(dest)


def unpack_aars():
    """Returns [(aar name, package, res dir or None)] for the main AARs."""
    main = sorted(glob.glob(os.path.join(T, "aars", "main", "*.aar")))
    main_names = {os.path.basename(p) for p in main}
    test = [p for p in sorted(glob.glob(os.path.join(T, "aars", "test", "*.aar")))
            if os.path.basename(p) not in main_names]
    libs = []
    for aar, dest in [(p, "classes") for p in main] + [(p, "test-classes") for p in test]:
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(T, "aar-stamps", name)
        res_dir = os.path.join(T, "aar-res", name)
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            if not os.path.exists(stamp):
                for n in names:
                    if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                        unpack_jar(z.read(n), os.path.join(T, dest))
                if dest == "classes" and any(n.startswith("res/") and not n.endswith("/")
                                             for n in names):
                    shutil.rmtree(res_dir, ignore_errors=True)
                    for n in names:
                        if n.startswith("res/") and not n.endswith("/"):
                            z.extract(n, os.path.join(T, "aar-res-raw", name))
                    fix_res(os.path.join(T, "aar-res-raw", name, "res"), res_dir, name)
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, "w").close()
        if dest == "classes":
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            libs.append((name, package, res_dir if os.path.isdir(res_dir) else None))
    return libs


def is_support(name):
    return name.startswith("com.android.support.") or name.startswith("android.arch.")




def fix_res(src, dst, name):
    """Copies one library's res/ and mends what aapt 1 refuses in aapt2-era resources."""
    for d, _, files in os.walk(src):
        for f in files:
            p = os.path.join(d, f)
            rel = os.path.relpath(p, src)
            folder = rel.split(os.sep)[0]
            out = os.path.join(dst, rel)
            if is_support(name) and folder.startswith("layout"):
                out = os.path.join(dst, folder, "sup_" + f)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(p, out)
                continue
            with open(p, encoding="utf-8") as fh:
                text = fh.read()
            if folder.startswith("values"):
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>',
                              text)
                text = re.sub(r"<attr\b[^>]*>", lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0))
                              if 'name="android:' in m.group(0) else m.group(0), text)
                fractions = re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item name="\1" type="fraction">\2</item>', text)
                for n in fractions:
                    text = text.replace("@dimen/%s<" % n, "@fraction/%s<" % n)
                text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>",
                              lambda m: dedupe_styleable(m.group(0)), text, flags=re.S)
            if folder.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            if is_support(name):
                text = re.sub(r"@layout/([A-Za-z0-9_]+)", r"@layout/sup_\1", text)
            with open(out, "w", encoding="utf-8") as fh:
                fh.write(text)


def dedupe_styleable(block):
    seen = set()

    def one(m):
        key = m.group(1)
        if key in seen:
            return ""
        seen.add(key)
        return m.group(0)
    return re.sub(ATTR, one, block, flags=re.S)


# One <attr> element, its name as group 1, whatever the order of its XML attributes.
ATTR = r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)'



def support_attrs_as_references(libs):
    """Support attrs that androidx already defines with a format: references inside styleables,
    dropped at top level, so that one aapt run holds both libraries."""
    defined = set()
    for name, _, res in libs:
        if res and not is_support(name):
            for p in glob.glob(os.path.join(res, "values*", "*.xml")):
                text = open(p, encoding="utf-8").read()
                for m in re.finditer(ATTR, text, flags=re.S):
                    if not m.group(0).rstrip().endswith("/>") or "format=" in m.group(0):
                        defined.add(m.group(1))
    for name, _, res in libs:
        if not res or not is_support(name):
            continue
        for p in glob.glob(os.path.join(res, "values*", "*.xml")):
            text = open(p, encoding="utf-8").read()

            def styleable(m):
                return re.sub(ATTR,
                              lambda a: ('<attr name="%s"/>' % a.group(1))
                              if a.group(1) in defined else a.group(0), m.group(0), flags=re.S)
            text = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", styleable, text,
                          flags=re.S)
            parts = re.split(r"(<declare-styleable[^>]*>.*?</declare-styleable>)", text, flags=re.S)
            for i in range(0, len(parts), 2):
                parts[i] = re.sub(ATTR,
                                  lambda a: "" if a.group(1) in defined else a.group(0),
                                  parts[i], flags=re.S)
            with open(p, "w", encoding="utf-8") as fh:
                fh.write("".join(parts))


def framework_apk():
    apk = os.path.join(T, "framework", "framework-res.apk")
    if not os.path.exists(apk):
        jar = os.path.join(T, "framework", "android-all-14.jar")
        with zipfile.ZipFile(jar) as z, zipfile.ZipFile(apk, "w", zipfile.ZIP_STORED) as out:
            for n in ("resources.arsc", "AndroidManifest.xml"):
                out.writestr(n, z.read(n))
    return apk


def aapt(libs):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    stamp = os.path.join(T, "aar-stamps", "support-attrs")
    if not os.path.exists(stamp):
        support_attrs_as_references(libs)
        open(stamp, "w").close()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    ordered = [l for l in libs if not is_support(l[0])] + [l for l in libs if is_support(l[0])]
    for _, _, res in ordered:
        if res:
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework_apk(), "-J", gen, "--custom-package", APP_PACKAGE,
            "-F", os.path.join(T, "resources.ap_")]
    run(*cmd)
    r_java = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(r_java, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    with open(r_java, "w", encoding="utf-8") as fh:
        fh.write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    layouts = set(re.findall(r"public static final int (\w+)=", text.split("class layout {")[1]
                             .split("}")[0])) if "class layout {" in text else set()
    for name, package, _ in libs:
        if package == APP_PACKAGE:
            continue
        d = os.path.join(gen, *package.split("."))
        os.makedirs(d, exist_ok=True)
        body = []
        for k in kinds:
            extra = ""
            if k == "layout" and is_support(name):
                extra = "".join(" public static final int %s = %s.R.layout.%s;" % (l[4:], APP_PACKAGE, l)
                                for l in sorted(layouts) if l.startswith("sup_"))
            body.append("  public static class %s extends %s.R.%s {%s }" % (k, APP_PACKAGE, k, extra))
        with open(os.path.join(d, "R.java"), "w", encoding="utf-8") as fh:
            fh.write("package %s;\n\npublic final class R {\n%s\n}\n" % (package, "\n".join(body)))


def robolectric_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    main = os.path.join(ROOT, "src", "main")
    with open(os.path.join(d, "test_config.properties"), "w", encoding="utf-8") as fh:
        fh.write("android_merged_manifest=%s\n" % os.path.join(main, "AndroidManifest.xml"))
        fh.write("android_merged_resources=%s\n" % os.path.join(main, "res"))
        fh.write("android_merged_assets=%s\n" % os.path.join(main, "assets"))
        fh.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        fh.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    sources_in_build()
    libs = unpack_aars()
    aapt(libs)
    robolectric_config()
