#!/usr/bin/env python3
"""Android build steps that Maven lacks, run by pom.xml before compiling.

Unpacks the AndroidX AARs that Maven copied to target/aars (their classes into target/classes,
the test ones into target/test-classes), compiles src/main/res with the AARs' resources by
Debian's aapt into target/resources.ap_, pins the app's resources to the numbers in the
committed R.java, writes an R class for each library package, and tells Robolectric where the
manifest and the resource apk are.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
work = os.path.join(target, "android")
framework = "/usr/share/android-framework-res/framework-res.apk"


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def unpack(aar, classes):
    """Extracts an AAR to work/aar/NAME and its jars into classes; returns the folder."""
    folder = os.path.join(work, "aar", os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    for jar in [os.path.join(folder, "classes.jar")] + glob.glob(os.path.join(folder, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes)
    return folder


def patch_res(src, dest):
    """Copies a library's res/ with the fixes that aapt 1 needs; folders for API 30+ are skipped."""
    macros = {}
    for path in glob.glob(os.path.join(src, "values*", "*.xml")):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', read(path)):
            macros[name] = value
    for folder in os.listdir(src):
        level = re.search(r"-v(\d+)", folder)
        if level and int(level.group(1)) >= 30:
            continue
        for path in glob.glob(os.path.join(src, folder, "*")):
            out = os.path.join(dest, folder, os.path.basename(path))
            if not path.endswith(".xml"):
                os.makedirs(os.path.dirname(out), exist_ok=True)
                shutil.copy(path, out)
                continue
            text = read(path)
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
            text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
            text = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", text)
            text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
            text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            text = re.sub(r'<item name="android:lStar">[^<]*</item>|<attr name="android:lStar"\s*/>', "", text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            write(out, text)


def symbols(path):
    """Reads an R.txt into {(type, name): (java type, value)}."""
    table = {}
    if os.path.exists(path):
        for line in read(path).splitlines():
            kind, rtype, name, value = line.split(" ", 3)
            table[(rtype, name)] = (kind, value)
    return table


def app_resources(res):
    """Names each resource that src/main/res defines, as (type, name)."""
    found = set()
    for path in glob.glob(os.path.join(res, "*", "*")):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        text = read(path) if path.endswith(".xml") else ""
        if folder == "values":
            found.update(re.findall(r'<(color|string|style|dimen) name="([^"]+)"', text))
        else:
            found.add((folder, os.path.splitext(os.path.basename(path))[0]))
        found.update(("id", name) for name in re.findall(r"@\+id/(\w+)", text))
    return found


def main():
    shutil.rmtree(work, ignore_errors=True)
    classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
    for aar in glob.glob(os.path.join(target, "aars", "test", "*.aar")):
        unpack(aar, test_classes)
    libraries = [unpack(aar, classes) for aar in sorted(glob.glob(os.path.join(target, "aars", "main", "*.aar")))]

    # The app's resources, with public.xml pinning each one that R.java names to its number.
    app_res = os.path.join(work, "res", "app")
    shutil.copytree(os.path.join(base, "src", "main", "res"), app_res)
    r_java = read(os.path.join(base, "src", "main", "java", "com", "galrovex", "rasikattam", "R.java"))
    defined = app_resources(app_res)
    pinned = []
    for block_type, body in re.findall(r"class (\w+) \{(.*?)\n    \}", r_java, re.S):
        for name, value in re.findall(r"int (\w+) = (\d+);", body):
            if (block_type, name) in defined:
                pinned.append((block_type, name, int(value)))
    write(os.path.join(app_res, "values", "public.xml"), "<resources>\n" + "".join(
        f'    <item type="id" name="{n}"/>\n' for t, n, v in pinned if t == "id") + "".join(
        f'    <public type="{t}" name="{n}" id="0x{v:08x}"/>\n' for t, n, v in pinned) + "</resources>\n")

    # Library resources, with every id that their layouts name declared before use.
    dirs = [app_res]
    ids = set()
    for folder in libraries:
        if os.path.isdir(os.path.join(folder, "res")):
            dest = os.path.join(work, "res", os.path.basename(folder))
            patch_res(os.path.join(folder, "res"), dest)
            dirs.append(dest)
            for path in glob.glob(os.path.join(dest, "*", "*.xml")):
                ids.update(re.findall(r"@\+?id/([\w.]+)", read(path)))
    ids_res = os.path.join(work, "res", "ids")
    write(os.path.join(ids_res, "values", "ids.xml"), "<resources>\n" + "".join(
        f'    <item type="id" name="{name}"/>\n' for name in sorted(ids)) + "</resources>\n")
    dirs.insert(1, ids_res)

    out = os.path.join(work, "r")
    os.makedirs(out)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", framework,
               "-J", out, "--output-text-symbols", out, "-F", os.path.join(target, "resources.ap_")]
    for folder in dirs:
        command += ["-S", folder]
    if subprocess.run(command).returncode:
        sys.exit("aapt failed")

    final = symbols(os.path.join(out, "R.txt"))
    for t, n, v in pinned:
        if final.get((t, n), ("", ""))[1] != f"0x{v:08x}":
            sys.exit(f"R.java gives {t}/{n} the number {v}, aapt gave {final.get((t, n))}")

    # One R class for each library package, with the numbers of the final table.
    generated = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    for folder in libraries:
        own = symbols(os.path.join(folder, "R.txt"))
        if not own:
            continue
        package = re.search(r'package="([^"]+)"', read(os.path.join(folder, "AndroidManifest.xml"))).group(1)
        classes_by_type = {}
        for (rtype, name), (kind, value) in own.items():
            kind, value = final.get((rtype, name), (kind, value))
            classes_by_type.setdefault(rtype, []).append(f"        public static final {kind} {name} = {value};\n")
        body = "".join(f"    public static final class {rtype} {{\n{''.join(lines)}    }}\n"
                       for rtype, lines in sorted(classes_by_type.items()))
        write(os.path.join(generated, *package.split("."), "R.java"),
              f"package {package};\n\npublic final class R {{\n{body}}}\n")

    write(os.path.join(test_classes, "com", "android", "tools", "test_config.properties"),
          f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
          f"android_resource_apk={target}/resources.ap_\n"
          "android_custom_package=com.galrovex.rasikattam\n")


main()
